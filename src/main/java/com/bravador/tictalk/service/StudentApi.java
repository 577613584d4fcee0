/*
 * Declares the student-side REST calls as Retrofit methods, each returning an RxJava Observable of
 * a parsed response type. Every path starts with the /student constant. Each argument reaches the
 * server as a path segment, query parameter or form field, depending on its annotation. The calls
 * cover sign-in and registration, the profile, browsing and following tutors, calls and ratings,
 * appointments, charging and bills. None of the methods declares a header, and the interface holds
 * no state; a Retrofit instance turns it into working requests.
 */
package com.bravador.tictalk.service;

import com.google.gson.JsonObject;
import com.bravador.tictalk.service.entities.AppointmentResponse;
import com.bravador.tictalk.service.entities.BillListResponse;
import com.bravador.tictalk.service.entities.CallInitialResponse;
import com.bravador.tictalk.service.entities.CallListResponse;
import com.bravador.tictalk.service.entities.CancelAppointmentResponse;
import com.bravador.tictalk.service.entities.CommentListResponse;
import com.bravador.tictalk.service.entities.CurrentCallResponse;
import com.bravador.tictalk.service.entities.FansListResponse;
import com.bravador.tictalk.service.entities.LoginResponse;
import com.bravador.tictalk.service.entities.Status;
import com.bravador.tictalk.service.entities.TutorDetailResponse;
import com.bravador.tictalk.service.entities.TutorListResponse;
import com.bravador.tictalk.service.entities.TutorScheduleResponse;
import com.bravador.tictalk.service.entities.UserProfileResponse;

import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface StudentApi {

    /**
     * Must stay a compile-time constant to be usable inside annotation values, and changing it
     * moves every endpoint in this interface.
     */
    public String base = "/student";

    //1.student login
    @FormUrlEncoded
    @POST( base + "/sessions" )
    Observable<LoginResponse> login(@Field("mobile") String mobile,
                                    @Field("country_code") String countrycode,
                                    @Field("captcha") String captcha,
                                    @Field("uuid") String uuid);
    //2.student register
    @FormUrlEncoded
    @POST( base + "/register" )
    Observable<LoginResponse> register (@Field("country_code") String country_code,
                                        @Field("mobile") String mobile, @Field("password") String password,
                                          @Field("captcha") String captcha,
                                          @Field("uuid") String uuid);
    //3. complete student information
    //student profile
    @GET( base + "/profile" )
    Observable<UserProfileResponse> getUserProfile();

    /**
     * PUTs the avatar, cover, nickname and gender form fields to /student/{student_id}, so for
     * student_id 7 the request goes to /student/7. Retrofit leaves a null string argument out of
     * the form instead of sending it empty. Gender is sent as its int value.
     */
    @FormUrlEncoded
    @PUT( base + "/{student_id}" )
    Observable<Status> completeInfo (@Path("student_id") int student_id,
                                               @Field("avatar") String avatar,
                                               @Field("cover") String cover,
                                               @Field("nickname") String nickname,
                                               @Field("gender") int gender);

    //4. tutor-filter list
    @GET( base + "/tutors" )
    Observable<TutorListResponse>  tutorList (@Query("page") int page,
                                        @Query("sex") int sex,
                                        @Query("accent") int accent,
                                        @QueryMap Map<String,Integer> tag_list,
                                        @Query("first_language") int language,
                                        @QueryMap Map<String,Integer> course_list
                                       );

    //8. tutor detail
    @GET( base + "/tutors/{tutor_id}" )
    Observable<TutorDetailResponse>  tutorDetail (@Path("tutor_id") int tutor_id);

    //played audio detail
    @PUT( base + "/tutors/{tutor_id}/audio_intro" )
    Observable<Status>  playTime (@Path("tutor_id") int tutor_id);

    //add to list
    @PUT( base + "/following/tutors/{tutor_id}" )
    Observable<Status>  follow (@Path("tutor_id") int tutor_id);

    //9. move cancel the favorite
    @DELETE( base + "/following/tutors/{tutor_id}" )
    Observable<Status>  unfollow (@Path("tutor_id") int tutor_id);
    //10. my favorite
    @GET( base + "/following" )
    Observable<FansListResponse>  fansList (@Query("page") int page);

    //11 get current calls
    @GET( base + "/current_call" )
    Observable<CurrentCallResponse>  getCurrentCall ();
    //12. list given call paginated
    @GET( base + "/calls" )
    Observable<CallListResponse>  callList (@Query("page") int page);
    //13. rating teacher
    @FormUrlEncoded
    @POST( base + "/calls/{call_id}" )
    Observable<Status>  comment (@Path("call_id") int call_id, @Field("comment") String comment
                                 , @Field("rate") int rate);

    //14. appointment list
    @GET( base + "/appointments" )
    Observable<AppointmentResponse>  appointmentList ();

    //15. List the given tutor's schedules
    @GET( base + "/tutors/{tutor_id}/schedules" )
    Observable<TutorScheduleResponse>  getSchedules (@Path("tutor_id")int tutor_id);

    //16. make appointment with tutor on given timestamp
    @POST( base + "/tutors/{tutor_id}/appointments/{timestamp}" )
    Observable<Status>  makeAppointment(@Path("tutor_id")int tutor_id,
                                                @Path("timestamp")int timestamp);

    //17. cancel appointment on given timestamp
    @DELETE( base + "/tutors/{tutor_id}/appointments/{timestamp}" )
    Observable<CancelAppointmentResponse>  cancelAppointment(@Path("tutor_id")int tutor_id,
                                                @Path("timestamp")int timestamp);



    //18. charge
    @FormUrlEncoded
    @POST( base + "/charge" )
    Observable<JsonObject>  charge(@Field("channel") String channel, @Field("amount") int amount);

    //19. list bills
    @GET( base + "/bills" )
    Observable<BillListResponse>  getBills();

    //20.student start call with tutor
    @GET( base + "/tutors/{tutor_id}/calls" )
    Observable<CallInitialResponse> calls(@Path("tutor_id") int tutor_id );

    //21. list the given tutor's comments paginated
    @GET( base + "/tutors/{tutor_id}/comments" )
    Observable<CommentListResponse> getCommentList(@Path("tutor_id") int tutor_id , @Query("page")int page);


}
