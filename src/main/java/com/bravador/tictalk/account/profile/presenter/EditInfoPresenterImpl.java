/*
 * Completes a student's profile: it fetches an upload policy, posts a chosen image to the policy's
 * URL as a multipart form, keeps the hash from the reply, then sends tag, nickname, gender and
 * hashes to the student API. getPolicyAndUploadFile requests the policy and, when that stream
 * completes with a policy saved, calls uploadFile; with none saved it asks once more, tracked by
 * requestPolicyTime. uploadFile stores the hash in avatarHash or coverHash by fileType, and
 * confirm reads those fields, so an upload has to finish before confirm sends them. Every request
 * runs on the IO scheduler, reports on the main thread and is added to mSubscription.
 */
package com.bravador.tictalk.account.profile.presenter;

import android.app.Activity;
import android.content.Intent;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.bravador.tictalk.R;
import com.bravador.tictalk.account.login.ui.event.LoginSuccessEvent;
import com.bravador.tictalk.account.profile.event.UpdateUserProfileEvent;
import com.bravador.tictalk.account.profile.http.Policy;
import com.bravador.tictalk.account.profile.http.PolicyData;
import com.bravador.tictalk.account.profile.ui.view.EditInfoView;
import com.bravador.tictalk.app.ui.MainActivity;
import com.bravador.tictalk.base.common.LogUtils;
import com.bravador.tictalk.base.common.MultiPartUtils;
import com.bravador.tictalk.base.http.BaseResponse;
import com.bravador.tictalk.base.http.ResponseStatusHepler;
import com.bravador.tictalk.base.http.ServiceRest;
import com.bravador.tictalk.base.presenter.BasePresenterImpl;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

    private final static String TAG = EditInfoPresenterImpl.class.getSimpleName();

    /**
     * Retry counter shared by all policy requests: 0 before a retry, 1 while a retry is in flight,
     * and set back to 0 when the upload starts or when the presenter gives up.
     */
    private int requestPolicyTime = 0;

    //oss upload config
    private PolicyData mPolicyData;

    private EditInfoView mView;

    /**
     * Hashes returned by the upload; uploadFile fills avatarHash for fileType 1 and coverHash
     * for fileType 2.
     */
    private String avatarHash = null;
    /**
     * Stays null until a fileType 2 upload succeeds; confirm swaps null for an empty string, while
     * avatarHash is sent even when it is null.
     */
    private String coverHash = null;

    public EditInfoPresenterImpl(EditInfoView view) {
        this.mView = view;
    }

    @Override
    public void getPolicyAndUploadFile(final File uploadFile, final int fileType) {
        // Only fileType 1 and 2 have a hash field to fill, so any other value returns at once with
        // no request and no message.
        if (fileType != 1 && fileType != 2) {
            return;
        }
        // Asks the service for a policy of this fileType with content type image/png; the call
        // runs on the IO scheduler and callbacks come back on the main thread, where the view may
        // be touched.
        Subscription subscription = ServiceRest.getInstance(mView.getApplicationContext()).getServiceApi().policy(fileType, "image/png")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Policy>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted follows onNext, so mPolicyData already holds this reply's
                        // policy when the status was 0; mPolicyData is never cleared, so a policy
                        // saved by an earlier call also passes this check.
                        if (mPolicyData != null){
                            //had got policy data
                            uploadFile(uploadFile, fileType);
                            requestPolicyTime = 0;
                        }else {
                            //no policy data
                            if (requestPolicyTime == 1) {
                                //if had done once , upload failed
                                mView.showSnackbarMessage(getString(mView, R.string.upload_avatar_failed));
                                requestPolicyTime = 0;
                            } else {
                                //re get policy data
                                getPolicyAndUploadFile(uploadFile, fileType);
                                // The counter rises after the second request is issued, but that
                                // request answers later on the main thread. Trace: the first reply
                                // brings no policy with the counter at 0, so a retry goes out and
                                // the counter becomes 1; if the retry also brings none, the branch
                                // above shows the failure message and resets the counter to 0.
                                requestPolicyTime++;
                            }
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the stream without onCompleted, so no retry or upload
                        // follows and requestPolicyTime keeps its value.
                        handleError(mView, e);
                    }

                    @Override
                    public void onNext(Policy response) {
                        // Status 0 marks success; any other status shows the server's message and
                        // leaves mPolicyData as it was.
                        if (response.getStatus() == 0) {
                            //get policy data success, save it
                            mPolicyData = response.getData();
                        } else {
                            //get policy data failed , show failed message
                            ResponseStatusHepler.showStatusMsg(mView, response);
                        }

                    }
                });
        mSubscription.add(subscription);

    }

    @Override
    public void uploadFile(final File file, final int fileType) {
        //check file valid
        if (file == null) {
            // A null file shows a message and makes no request; no loading dialog has been opened
            // at this point.
            mView.showSnackbarMessage(getString(mView, R.string.analays_image_failed));
        } else {
            //file valid
            mView.showLoading(getString(mView, R.string.upload_avatar), getString(mView, R.string.loading));
            MediaType mediaType = MediaType.parse("image/png");

            RequestBody requestBody = RequestBody.create(mediaType, file);

            MultipartBody.Part part = MultipartBody.Part.createFormData("avatar", file.getName(), requestBody);


            // Precondition: mPolicyData must hold a policy; if uploadFile is called before any
            // policy was saved, getParams is called on null and throws.
            final PolicyData.Params params = mPolicyData.getParams();

            LogUtils.LOGV(TAG, "filename--->" + file.getName());

            MultipartBody multipartBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("key", params.getKey())
                    .addFormDataPart("OSSAccessKeyId", params.getOSSAccessKeyId())
                    .addFormDataPart("Signature", params.getSignature())
                    .addFormDataPart("callback", params.getCallback())
                    .addFormDataPart("policy", params.getPolicy())
                    .addFormDataPart("file", file.getName(), requestBody)
                    .addFormDataPart("submit", "Upload to OSS")
                    .build();

            // Wraps the blocking MultiPartUtils post in an Observable; subscribeOn below moves the
            // work to the IO scheduler, and nothing is sent until subscribe is called.
            final Observable<String> observable = Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    try {
                        // The form goes to the policy's own URL, with the signed policy fields
                        // written first and the file part last.
                        MultiPartUtils multiPartUtils = new MultiPartUtils(mPolicyData.getUrl(), "UTF-8");
                        multiPartUtils.addFormField("key", params.getKey());
                        multiPartUtils.addFormField("OSSAccessKeyId", params.getOSSAccessKeyId());
                        multiPartUtils.addFormField("Signature", params.getSignature());
                        multiPartUtils.addFormField("callback", params.getCallback());
                        multiPartUtils.addFormField("policy", params.getPolicy());
                        multiPartUtils.addFormField("Content-Type", params.getContentType());
                        multiPartUtils.addFilePart("file", file, params.getContentType());
                        // finish returns the reply as a list of lines, and the loop joins them
                        // with no separator; for example the lines {"data": and {"hash":"x"}}
                        // become one JSON string that parses.
                        List<String> response = multiPartUtils.finish();

                        String returnData = "";
                        for (int i = 0; i < response.size(); i++)
                            returnData += response.get(i);
                        subscriber.onNext(returnData);
                        subscriber.onCompleted();
                    } catch (IOException e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                    }
                }
            });

            Subscription subscription = observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                            // Runs after onNext, so the loading view is hidden even when parsing
                            // the reply failed.
                            mView.showContent();
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.showContent();
                            mView.showSnackbarMessage(getString(mView, R.string.upload_avatar_failed));
                            handleError(mView, e);
                        }

                        @Override
                        public void onNext(String s) {
                            LogUtils.LOGV(TAG, s);
                            try {
                                // fileType 1 keeps the returned hash as avatarHash, fileType 2
                                // keeps it as coverHash. A reply without data is a JSONException.
                                JSONObject object = new JSONObject(s).getJSONObject("data");
                                if (fileType == 1) {
                                    avatarHash = object.optString("hash");
                                } else if (fileType == 2) {
                                    coverHash = object.optString("hash");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A reply that is not JSON or has no data object leaves both
                                // hashes unchanged and shows the upload failure message.
                                mView.showSnackbarMessage(getString(mView, R.string.upload_avatar_failed));
                            }
                        }
                    });
            mSubscription.add(subscription);
        }
    }

    @Override
    public void confirm(final int tag, final String nickName, final int gender, final boolean hasAvatar) {
        // Only an empty nickname is refused; a blank one passes, and a null one throws here.
        if (nickName.isEmpty()) {
            mView.showSnackbarMessage(getString(mView, R.string.nick_name_cant_be_empty));
            return;
        }
        // hasAvatar comes from the caller, not from avatarHash, so avatarHash may still be null if
        // the upload has not finished.
        if (!hasAvatar) {
            mView.showSnackbarMessage(getString(mView, R.string.avatar_cant_be_empty));
            return;
        }
        // The cover is optional: a missing cover is sent as an empty string.
        if (coverHash == null) {
            coverHash = "";
        }
        mView.showLoading(null, getString(mView, R.string.loading));
        // subscribeOn still moves the request to the IO scheduler even though it follows
        // observeOn, because it acts on the source wherever it is placed; callbacks arrive on the
        // main thread.
        Subscription subscription = ServiceRest.getInstance(mView.getApplicationContext()).getStudentApi().completeInfo(tag, avatarHash, coverHash, nickName, gender)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<BaseResponse>() {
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
                    public void onNext(BaseResponse response) {
                        // On success the steps run in order: setResult comes before finish so the
                        // caller receives RESULT_OK, the nickname is copied to the NIM account,
                        // both events are posted, and MainActivity is started only when this
                        // screen was opened from login.
                        if (response.getStatus() == 0) {
                            mView.setResult(Activity.RESULT_OK);
                            updateNimUserInfo(nickName);
                            EventBus.getDefault().post(new UpdateUserProfileEvent());
                            EventBus.getDefault().post(new LoginSuccessEvent());
                            mView.finish();
                            if (isFromLogin()) {
                                mView.startActivity(new Intent(mView.getContext(), MainActivity.class));
                            }
                        } else {
                            ResponseStatusHepler.showStatusMsg(mView, response);
                        }
                    }
                });
        mSubscription.add(subscription);
    }

    //is opened from login view
    private boolean isFromLogin() {
        // Compares against the constant first, so a missing source extra gives false rather than
        // an exception.
        return "login".equals(mView.getIntent().getStringExtra("source"));
    }

    private void updateNimUserInfo(String s) {
        // Sends only the name field, and the outcome of the update is not observed.
        Map<UserInfoFieldEnum, Object> fields = new HashMap<>(1);
        fields.put(UserInfoFieldEnum.Name, s);
        NIMClient.getService(UserService.class).updateUserInfo(fields);
    }

}
