/*
 * Form-encoded feedback POST carrying the text and a pictures string; with an empty base, the path
 * is just /feedback.
 */
package com.bravador.tictalk.base.http;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface MainApi {
	String base = "";
	
	@FormUrlEncoded
	@POST(value = base + "/feedback")
	Observable<BaseResponse> feedback(@Field("feedback") String feedback,
									  @Field("pictures") String pictures);
	
}
