/*
 * One POST to the root of the base URL, with the Accept header chosen per call and the body sent
 * as given, emitting an OSSCallback through an RxJava Observable.
 */
package com.bravador.tictalk.base.http;

import com.bravador.tictalk.account.profile.http.OSSCallback;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

public interface AliyunApi {
	@POST("/")
	Observable<OSSCallback> getCallback(@Header("Accept") String accept , @Body RequestBody content);
}
