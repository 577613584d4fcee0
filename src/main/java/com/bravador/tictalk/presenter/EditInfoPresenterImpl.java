/*
 * Runs the edit-profile flow: it fetches an upload policy, posts a chosen image to that policy's
 * URL as a multipart form, and then sends the profile. getPolicy stores the policy in mPolicyData,
 * and uploadFile refuses to upload until one is stored. A finished upload parses the JSON reply
 * and keeps its "hash" as the avatar or cover hash, then fetches a fresh policy for the next
 * upload. confirm sends both hashes with the nickname and gender. Every request runs on the io
 * scheduler, reports back on the main thread, and has its subscription added to the inherited
 * mSubscription.
 */
package com.bravador.tictalk.presenter;

import android.app.Activity;

import com.bravador.tictalk.R;
import com.bravador.tictalk.common.LogUtils;
import com.bravador.tictalk.common.MultiPartUtils;
import com.bravador.tictalk.service.ServiceRest;
import com.bravador.tictalk.service.entities.Policy;
import com.bravador.tictalk.service.entities.PolicyData;
import com.bravador.tictalk.service.entities.Status;
import com.bravador.tictalk.view.common.event.UpdateUserProfileEvent;
import com.bravador.tictalk.view.view.EditInfoView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditInfoPresenterImpl extends BasePresenterImpl implements EditInfoPresenter {
    static final String TAG = EditInfoPresenterImpl.class.getSimpleName();
    EditInfoView mView;
    /**
     * Stays null until a policy reply with status 0 arrives. An upload tried before then fails
     * with a message and asks for the policy again.
     */
    PolicyData mPolicyData;
    /**
     * Set from the upload reply's "hash" when coverOrAvatar is 4. confirm sends it as is, so it is
     * still null if no avatar upload has succeeded.
     */
    String avatarHash;
    /**
     * Set when coverOrAvatar is 5. It is optional: confirm turns null into "" before sending.
     */
    String coverHash;

    public EditInfoPresenterImpl(EditInfoView view) {
        this.mView = view;
    }

    @Override
    public void getPolicy(int objectType) {
        // only object types 1 and 2 have an upload policy
        if (objectType == 1 || objectType == 2) {
            // The policy call runs on the io scheduler and its result comes back on the main
            // thread, where mPolicyData is written.
            Subscription subscription = ServiceRest.getInstance(mView.getApplicationContext())
                    .getServiceApi().policy(objectType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Policy>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            handleError(mView, e);
                        }

                        @Override
                        public void onNext(Policy policy) {
                            // A reply with any non-zero status leaves the earlier mPolicyData in
                            // place and shows no message.
                            if (policy.getStatus() == 0) {
                                mPolicyData = policy.getData();
                            }
                        }
                    });
            mSubscription.add(subscription);
        }
    }

    @Override
    public void uploadFile(final File file, final int coverOrAvatar) {
        if (file == null) {
            mView.showSnackbarMessage(getString(mView, R.string.analays_image_failed));
        } else if (mPolicyData == null) {
            mView.showSnackbarMessage(getString(mView, R.string.upload_avatar_failed));
            // Always asks for the type 1 policy, whatever coverOrAvatar is, so the user can retry
            // once it arrives.
            getPolicy(1);
        } else {
            mView.showLoading(getString(mView, R.string.upload_avatar), getString(mView, R.string.loading));
            RequestBody mRequestBody = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part mPart = MultipartBody.Part.createFormData("avatar", file.getName(), mRequestBody);
            // Captured as final so the io-thread upload below can read the signed fields. The
            // upload URL is read from mPolicyData again inside call.
            final PolicyData.Params params = mPolicyData.getParams();
            LogUtils.LOGV(TAG, "filename--->"+file.getName());
            MultipartBody multipartBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("key", params.getKey())
                    .addFormDataPart("OSSAccessKeyId", params.getOSSAccessKeyId())
                    .addFormDataPart("Signature", params.getSignature())
                    .addFormDataPart("callback", params.getCallback())
                    .addFormDataPart("policy", params.getPolicy())
                    .addFormDataPart("file", file.getName(), mRequestBody)
                    .addFormDataPart("submit", "Upload to OSS")
                    .build();

            // The upload posts the five policy fields and then the file through MultiPartUtils on
            // the io thread. It emits the reply as one string, and an IOException goes to onError.
            Subscription subscription = Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    String result = "";
                    try {
                        MultiPartUtils multiPartUtils = new MultiPartUtils(mPolicyData.getUrl(), "UTF-8");
                        multiPartUtils.addFormField("key", params.getKey());
                        multiPartUtils.addFormField("OSSAccessKeyId", params.getOSSAccessKeyId());
                        multiPartUtils.addFormField("Signature", params.getSignature());
                        multiPartUtils.addFormField("callback", params.getCallback());
                        multiPartUtils.addFormField("policy", params.getPolicy());
                        multiPartUtils.addFilePart("file",file);
                        List<String> responses = multiPartUtils.finish();
                        // Reply lines are joined with no separator, so the lines "{\"data\":" and
                        // "{\"hash\":\"x\"}}" become one JSON text.
                        for (int i = 0; i < responses.size(); i++) {
                            result+=responses.get(i);
                        }
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    } catch (IOException e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        // Runs after onNext on success. It hides the loading view and fetches a
                        // new policy, which replaces mPolicyData for the next upload.
                        @Override
                        public void onCompleted() {
                            mView.showContent();
                            getPolicy(1);
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.showContent();
                            mView.showSnackbarMessage(getString(mView, R.string.upload_avatar));
                            handleError(mView, e);
                        }

                        @Override
                        public void onNext(String string) {
                            LogUtils.LOGV(TAG, string);
                            try {
                                // A reply that is not JSON, or has no data, leaves both hashes
                                // unchanged and is reported as a failed upload. optString stores ""
                                // when "hash" is missing.
                                JSONObject data = new JSONObject(string).getJSONObject("data");
                                // 4: avatar, 5: cover
                                if (coverOrAvatar == 4) {
                                    // Any other coverOrAvatar value parses the reply but stores no
                                    // hash.
                                    avatarHash = data.optString("hash");
                                } else if (coverOrAvatar == 5) {
                                    coverHash = data.optString("hash");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                mView.showSnackbarMessage(getString(mView, R.string.upload_avatar_failed));
                            }
                        }
                    });
            mSubscription.add(subscription);

        }
    }

    /**
     * nickName must not be null, since isEmpty is called on it. The nickname check runs before the
     * avatar check, so only one message is shown.
     */
    @Override
    public void confirm(int userType, String nickName, int gender, boolean hasAvatar) {
        if (nickName.isEmpty()) {
            mView.showSnackbarMessage(getString(mView, R.string.nick_name_cant_be_empty));
        } else if (!hasAvatar) {
            mView.showSnackbarMessage(getString(mView, R.string.avatar_cant_be_empty));
        } else {
            // Only the cover hash gets a default. avatarHash is not defaulted, which the hasAvatar
            // check relies on.
            if (coverHash == null) {
                coverHash = "";
            }
            mView.showLoading(null, getString(mView, R.string.loading));
            // subscribeOn puts the network call on the io scheduler wherever it sits in the chain,
            // and observeOn moves the callbacks to the main thread.
            Subscription subscription = ServiceRest.getInstance(mView.getApplicationContext()).getStudentApi()
                    .completeInfo(userType, avatarHash, coverHash, nickName, gender)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<Status>() {
                        @Override
                        public void onCompleted() {
                            mView.showContent();
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.showContent();
                            handleError(mView, e);
                        }

                        @Override
                        public void onNext(Status status) {
                            // Only a status 0 reply sets the result, posts the profile update event
                            // and closes the screen; any other status shows the server's message.
                            if (status.getStatus() == 0) {
                                mView.setResult(Activity.RESULT_OK);
                                EventBus.getDefault().post(new UpdateUserProfileEvent());
                                mView.finish();
                            } else {
                                mView.showSnackbarMessage(status.getMessage());
                            }
                        }
                    });
            mSubscription.add(subscription);

        }
    }
}
