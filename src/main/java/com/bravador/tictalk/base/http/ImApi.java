/*
 * Retrofit endpoints under /im. One looks up recent-contact details for account ids sent as the
 * nim_accids query. The other posts a form-encoded push message between a student and a tutor.
 */
package com.bravador.tictalk.base.http;

import com.bravador.tictalk.session.im.recentContact.http.RecentContactResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ImApi {
	String base = "/im";

    @GET(value = base + "/info_lookup")
    Observable<RecentContactResponse> getRecentContact(@Query("nim_accids") String accids);

    @FormUrlEncoded
    @POST(value = base + "/push_message")
    Observable<BaseResponse> pushMessage(@Field("student_id")int studentId,
                                         @Field("tutor_id") int tutorId,
                                         @Field("target") String target,
                                         @Field("content") String content);

}
