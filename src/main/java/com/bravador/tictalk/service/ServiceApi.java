/*
 * Retrofit interface for service calls under the /service prefix. One fetches a Policy selected by
 * a numeric file type. The other asks the server to send an SMS to a country code and mobile
 * number.
 */
package com.bravador.tictalk.service;

import com.bravador.tictalk.service.entities.Policy;
import com.bravador.tictalk.service.entities.Status;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ServiceApi {
    /**
     * A compile-time constant, which lets it be concatenated inside the annotation paths below.
     */
    public String base = "/service";

    @GET(base+"/policy")
    Observable<Policy> policy(@Query("file_type") int file_type);

    /**
     * All three values go as form-encoded fields, and sms_type is sent as a string rather than an
     * int.
     */
    @FormUrlEncoded
    @POST(base+"/account_sms")
    Observable<Status> getRegisterSMS(@Field("country_code") String countryCode,
                                                    @Field("mobile") String mobile,
                                                    @Field("sms_type") String smtype);
}
