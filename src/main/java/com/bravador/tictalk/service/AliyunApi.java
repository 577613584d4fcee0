/*
 * Retrofit endpoint that posts a caller-built body to the root path of the client's base URL and
 * parses the reply as OSSCallback.
 */
package com.bravador.tictalk.service;

import com.bravador.tictalk.service.entities.OSSCallback;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

public interface AliyunApi {

    /**
     * The Accept value comes from the caller on each request, since no fixed header is declared
     * here.
     */
    @POST("/")
    Observable<OSSCallback> getCallback(@Header("Accept") String accept, @Body RequestBody requestBody);

}
