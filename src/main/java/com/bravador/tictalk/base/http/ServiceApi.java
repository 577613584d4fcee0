/*
 * Retrofit form-encoded POSTs under /service: one requests an SMS code for a country code and
 * mobile number, the other fetches an upload Policy for a file type and content type.
 */
package com.bravador.tictalk.base.http;

import com.bravador.tictalk.account.profile.http.Policy;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ServiceApi {
	String base = "/service";
    /**
     * 获取注册的短信验证码
     */
    @FormUrlEncoded
    @POST(value = base + "/account_sms")
    Observable<BaseResponse> getRegisterSMS(@Field("country_code") String countryCode,
                                            @Field("mobile") String mobile,
                                            @Field("sms_type") String smsType);

    @FormUrlEncoded
    @POST(value = base + "/policy")
    Observable<Policy> policy(@Field("file_type") int fileType,
							  @Field("content_type") String contentType);
    
}
