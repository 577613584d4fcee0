/*
 * Retrofit interface that posts a user's feedback text as a form field and parses the reply as a
 * Status.
 */
package com.bravador.tictalk.service;

import com.bravador.tictalk.service.entities.Status;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface MainApi {


    /**
     * Empty prefix, so the full path is written out in the annotation.
     */
    public String base = "";

    @POST("/feedback")
    @FormUrlEncoded
    Observable<Status> feedback(@Field("feedback") String feedback);

}
