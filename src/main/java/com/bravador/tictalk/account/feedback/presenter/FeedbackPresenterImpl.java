/*
 * Runs the network work for the feedback screen. An image upload needs a signed policy, which
 * getPolicy stores in mPolicyData. uploadFeedbackImg posts the file and the policy fields as a
 * multipart form to the policy URL on an IO thread, then returns the "hash" from the JSON reply to
 * the view along with the slot index. Each completed upload triggers a fresh policy fetch for the
 * next one. confirmFeedback sends the text and contact and finishes the view with RESULT_OK when
 * the status is 0. Every subscription is added to mSubscription from BasePresenterImpl.
 */
package com.bravador.tictalk.account.feedback.presenter;

import android.app.Activity;

import com.bravador.tictalk.R;
import com.bravador.tictalk.account.feedback.ui.FeedbackView;
import com.bravador.tictalk.account.profile.http.Policy;
import com.bravador.tictalk.account.profile.http.PolicyData;
import com.bravador.tictalk.base.common.MultiPartUtils;
import com.bravador.tictalk.base.http.BaseResponse;
import com.bravador.tictalk.base.http.ResponseStatusHepler;
import com.bravador.tictalk.base.http.ServiceRest;
import com.bravador.tictalk.base.presenter.BasePresenterImpl;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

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

public class FeedbackPresenterImpl extends BasePresenterImpl implements FeedbackPresenter {

    private PolicyData mPolicyData; // 签名对象
    private FeedbackView mView;
    /**
     * Counts policy requests that an upload made while no policy was held. It only moves between 0
     * and 1.
     */
    private int requestPolicyTime = 0;

    public FeedbackPresenterImpl(FeedbackView view) {
        mView = view;
    }

    @Override
    public void getPolicy(int type) {
        // Any type other than 1 or 2 is ignored without a message. The content type requested is
        // always "image/png".
        if(type==1||type==2){
            Subscription subscription = ServiceRest.getInstance(mView.getApplicationContext()).getServiceApi().policy(type,"image/png")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Policy>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            handleError(mView,e);
                        }

                        @Override
                        public void onNext(Policy policy) {
                            // Status 0 means success, and only then is mPolicyData replaced; on
                            // any other status the previous policy, or null, stays.
                            if(policy.getStatus()==0){
                                mPolicyData = policy.getData();
                            }else{
                                ResponseStatusHepler.showStatusMsg(mView,policy);
                            }
                        }
                    });
            mSubscription.add(subscription);
        }
    }

    /**
     * Holds the last hash parsed from an upload reply; the same value is passed to the view.
     */
    private String feedbackImgHash;

    /**
     * 上传反馈的图片
     */
    public void uploadFeedbackImg(final File file, final int pos) {
        if (file == null) {
            mView.showSnackbarMessage(getString(mView,R.string.analays_image_failed));
        } else {
            // 如果之前已经请求过一次policy还没数据,则请求一次,请求失败再点单击上传才会第二次请求
            if(mPolicyData==null){
                // Example with no policy held. The first tap requests one, sets the counter to 1
                // and returns without uploading. On the second tap, if the policy has arrived, the
                // counter resets and the upload runs; if not, the failure message shows and the
                // counter returns to 0, so a third tap requests again.
                if(requestPolicyTime==1){
                    mView.showSnackbarMessage(getString(mView,R.string.upload_avatar_failed));
                    requestPolicyTime = 0;
                    return;
                }else{
                    getPolicy(1);
                    requestPolicyTime++;
                    return;
                }
            } else {
                requestPolicyTime = 0;
            }
            // The loading state is cleared in both onCompleted and onError.
            mView.showLoading(getString(mView, R.string.upload_image), getString(mView, R.string.loading));
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part.createFormData("avatar", file.getName(), fileBody);
            final PolicyData.Params params = mPolicyData.getParams();
            new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("key", params.getKey())
                    .addFormDataPart("OSSAccessKeyId", params.getOSSAccessKeyId())
                    .addFormDataPart("Signature", params.getSignature())
                    .addFormDataPart("callback", params.getCallback())
                    .addFormDataPart("policy", params.getPolicy())
                    .addFormDataPart("file", file.getName(), fileBody)
                    .addFormDataPart("submit", "Upload to OSS")
                    .build();

            Subscription subscription = Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    try {
                        // The upload runs inside this IO-thread subscription, sending the policy
                        // fields first and the file part after them.
                        MultiPartUtils multipart = new MultiPartUtils(mPolicyData.getUrl(), "UTF-8");
                        multipart.addFormField("key", params.getKey());
                        multipart.addFormField("OSSAccessKeyId", params.getOSSAccessKeyId());
                        multipart.addFormField("Signature", params.getSignature());
                        multipart.addFormField("callback", params.getCallback());
                        multipart.addFormField("policy", params.getPolicy());
                        multipart.addFormField("Content-Type", params.getContentType());
                        multipart.addFilePart("file", file, params.getContentType());
                        // finish returns the reply as lines, and they are joined with no
                        // separators before JSON parsing.
                        List<String> response = multipart.finish();
                        String responseJson = "";
                        for (int i = 0; i < response.size(); i++) {
                            responseJson += response.get(i);
                        }
                        subscriber.onNext(responseJson);
                        subscriber.onCompleted();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Only an IOException is turned into onError here.
                        subscriber.onError(e);
                    }
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                            mView.showContent();
                            // Runs after every upload that did not fail, including one whose reply
                            // had no valid JSON, and replaces mPolicyData for the next upload.
                            getPolicy(1);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure the loading state is cleared, the failure message shown
                            // and the error also passed to handleError.
                            mView.showContent();
                            mView.showSnackbarMessage(getString(mView,R.string.upload_avatar_failed));
                            handleError(mView, e);
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(String s) {
                            try {
                                // The reply must be a JSON object with a "data" object. optString
                                // gives "" when "hash" is missing, so an empty hash can reach the
                                // view.
                                JSONObject data = new JSONObject(s);
                                JSONObject obj = data.getJSONObject("data");
                                // pos is returned unchanged so the view can match the hash to its
                                // image slot. On a JSONException, a reply without data included,
                                // no hash is set and a failure message is shown.
                                feedbackImgHash = obj.optString("hash");
                                mView.setImgHash(feedbackImgHash,pos);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                mView.showSnackbarMessage(getString(mView,R.string.upload_avatar_failed));
                            }
                        }
                    });
            mSubscription.add(subscription);
        }
    }

    @Override
    public void confirmFeedback(String feedbackInfo, String contact) {
        // The request times out after 15 seconds and then reaches onError. Although subscribeOn
        // comes after observeOn, the call still runs on the IO thread and its results arrive on
        // the main thread.
        Subscription subscription = ServiceRest.getInstance(mView.getApplicationContext())
                .getMainApi()
                .feedback(feedbackInfo, contact)
                .timeout(15, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(mView, e);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // Status 0 closes the screen with RESULT_OK. Any other status shows a
                        // generic failure message instead of the server's.
                        if (response.getStatus() == 0) {
                            mView.setResult(Activity.RESULT_OK);
                            mView.finish();
                        }else{
                            mView.showSnackbarMessage(getString(mView,R.string.failed_feedback));
                        }

                    }
                });
        mSubscription.add(subscription);
    }
}
