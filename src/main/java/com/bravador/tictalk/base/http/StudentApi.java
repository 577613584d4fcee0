/*
 * Declares the student-side REST endpoints as a Retrofit interface. Each method describes one HTTP
 * request, and Retrofit generates the implementation. It fills @Path arguments into URL segments
 * and turns @Query and @QueryMap arguments into query parameters. It turns @Field arguments into a
 * form-encoded body, which Retrofit accepts only on methods marked @FormUrlEncoded. Every method
 * returns an RxJava 1 Observable that emits the parsed response type to the caller that
 * subscribes. Every path begins with a slash, so Retrofit resolves it against the host of the
 * configured base URL and drops any path segment that base URL carries.
 */
package com.bravador.tictalk.base.http;

import com.google.gson.JsonObject;
import com.bravador.tictalk.account.appointment.http.AppointmentResponse;
import com.bravador.tictalk.account.appointment.http.CancelAppointmentResponse;
import com.bravador.tictalk.account.balance.http.BillListResponse;
import com.bravador.tictalk.account.balance.http.BonusResponse;
import com.bravador.tictalk.account.login.http.LoginResponse;
import com.bravador.tictalk.account.myCourse.http.BundleCallsResponse;
import com.bravador.tictalk.account.myCourse.http.MyCourseBillResponse;
import com.bravador.tictalk.account.myCourse.http.MyLessonBillResponse;
import com.bravador.tictalk.account.profile.http.UserProfileResponse;
import com.bravador.tictalk.account.profile.model.ConsumptionResponse;
import com.bravador.tictalk.account.profile.model.VideoPlayHistoryResponse;
import com.bravador.tictalk.account.sessionLog.http.CallListResponse;
import com.bravador.tictalk.course.oneToOneCourse.lessonList.http.LessonListResponse;
import com.bravador.tictalk.course.oneToOneCourse.lessonList.http.LessonTopsResponse;
import com.bravador.tictalk.course.oneToOneCourse.lessondetail.model.LessonDetailResponse;
import com.bravador.tictalk.course.recordCourse.courseList.http.CourseListResponse;
import com.bravador.tictalk.course.recordCourse.courseList.http.CourseTopsResponse;
import com.bravador.tictalk.course.recordCourse.video.model.CommentsListResponse;
import com.bravador.tictalk.course.recordCourse.video.model.CourseCreatedResponse;
import com.bravador.tictalk.course.recordCourse.video.model.VideoDetailResponse;
import com.bravador.tictalk.session.audio.http.CallInitialResponse;
import com.bravador.tictalk.session.audio.http.CurrentCallResponse;
import com.bravador.tictalk.tutor.fans.http.FansListResponse;
import com.bravador.tictalk.tutor.rateList.http.CommentListResponse;
import com.bravador.tictalk.tutor.schedule.http.TutorScheduleResponse;
import com.bravador.tictalk.tutor.tutorDetail.http.TutorDetailResponse;
import com.bravador.tictalk.tutor.tutorList.http.TutorListResponse;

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

/**
 * Every numeric parameter here is a primitive, so it is never null and Retrofit always sends it: a
 * category_id of 0 goes out as category_id=0 rather than being left off. Paths may repeat with
 * different response types. getBills(int) and getMyCourseBills(int) both request
 * /student/courses/bills and differ only in how the body is parsed, while getBills() with no
 * argument requests /student/bills. In tutorList each map entry becomes one more query parameter
 * beside the fixed accent and first_language ones, so a map holding k to 3 adds k=3 to the query.
 */
public interface StudentApi {

    /**
     * Implicitly public static final, as is every field of an interface. The request annotations
     * spell out the /student prefix themselves rather than referring to this constant, so changing
     * its value leaves every request path as it is.
     */
    String base = "/student";

    //登录
    @FormUrlEncoded
    @POST("/student/sessions")
    Observable<LoginResponse> login(@Field("mobile") String phone,
                                    @Field("country_code") String country_code,
                                    @Field("captcha") String captcha,
                                    @Field("password") String password,
                                    @Field("uuid") String deviceId);

    //第三方登录
    @FormUrlEncoded
    @POST("/student/third_party_sessions")
    Observable<LoginResponse> thirdPartyLogin(@Field("uid") String uid,
                                              @Field("account_type") int account_type,
                                              @Field("uuid") String deviceId);

    //注册
    @FormUrlEncoded
    @POST("/student/register")
    Observable<LoginResponse> register(@Field("country_code") String country_code,
                                       @Field("mobile") String phone,
                                       @Field("password") String password,
                                       @Field("captcha") String captcha,
                                       @Field("uuid") String deviceId);

    //完善资料
    @FormUrlEncoded
    @PUT("/student/{student_id}")
    Observable<BaseResponse> completeInfo(@Path("student_id") int id,
                                          @Field("avatar") String avatar,
                                          @Field("cover") String cover,
                                          @Field("nickname") String nickName,
                                          @Field("gender") int gender);

    //移动端 充值
    @FormUrlEncoded
    @POST("/student/charge")
    Observable<JsonObject> charge(@Field("channel") String channel,
                                  @Field("amount") int amount);

    //获取预约列表
    @GET("/student/appointments")
    Observable<AppointmentResponse> appointmentList();

    //取消预约
    @DELETE("/student/tutors/{tutor_id}/appointments/{timestamp}")
    Observable<CancelAppointmentResponse> cancelAppointment(@Path("tutor_id") int tutor_id,
                                                            @Path("timestamp") long timestamp);

    //评论通话
    @FormUrlEncoded
    @POST("/student/calls/{call_id}")
    Observable<BaseResponse> comment(@Path("call_id") int call_id,
                                     @Field("comment") String comment,
                                     @Field("rate") int rate);

    //获取学生资金流水
    @GET("/student/bills")
    Observable<BillListResponse> getBills();

    //获取课程消费记录
    @GET("/student/courses/bills")
    Observable<ConsumptionResponse> getBills(@Query("page") int page);

    //获取会话记录
    @GET("/student/calls")
    Observable<CallListResponse> callList(@Query("page") int page);

    //获取正在关注的老师列表
    @GET("/student/following")
    Observable<FansListResponse> fansList(@Query("page") int page);

    //关注老师
    @PUT("/student/following/tutors/{tutor_id}")
    Observable<BaseResponse> follow(@Path("tutor_id") int tutor_id);

    //取消关注老师
    @DELETE("/student/following/tutors/{tutor_id}")
    Observable<BaseResponse> unfollow(@Path("tutor_id") int tutor_id);

    //学生请求用户资料
    @GET("/student/profile")
    Observable<UserProfileResponse> getUserProfile();

    //获取优惠券
    @GET("/student/bonuses")
    Observable<BonusResponse> bonuses();

    //更新学生手机
    @FormUrlEncoded
    @PUT("/student/mobile")
    Observable<BaseResponse> updateMobile(@Field("mobile") String phone,
                                          @Field("country_code") String countryCode,
                                          @Field("captcha") String captcha);

    //检查手机号是否已注册
    @FormUrlEncoded
    @POST("/student/mobile_check")
    Observable<BaseResponse> isPhoneRegistered(@Field("country_code") String countryCode,
                                               @Field("mobile") String phone);

    //修改密码
    @FormUrlEncoded
    @POST("/student/password_update")
    Observable<BaseResponse> updatePwd(@Field("mobile") String phone,
                                       @Field("country_code") String countryCode,
                                       @Field("captcha") String captcha,
                                       @Field("password") String password);

    //获取课程包的通话列表
    @POST("/student/lesson_bundles/{bundle_id}/calls")
    Observable<BundleCallsResponse> getBundleCalls(@Path("bundle_id") int bundle_id);

    //获取一对一课程账单
    @GET("/student/lessons/bills")
    Observable<MyLessonBillResponse> getMyLessonBills(@Query("page") int page);

    //获取某课程的评论列表
    @GET("/student/courses/{courseId}/comments")
    Observable<CommentsListResponse> getCommentsList(@Path("courseId") int courseId,
                                                     @Query("page") int page);

    //获取当前通话
    @GET("/student/current_call")
    Observable<CurrentCallResponse> getCurrentCall();

    //上报未接来电
    @FormUrlEncoded
    @POST("/student/missed_calls")
    Observable<BaseResponse> missCall(@Field("nim_accid") String nimAccid,
                                      @Field("created") int created);

    //老师播放音频，记录次数
    @PUT("/student/tutors/{tutor_id}/audio_intro")
    Observable<BaseResponse> playTime(@Path("tutor_id") int tutor_id);

    //上传课程评论
    @FormUrlEncoded
    @POST("/student/courses/{courseId}/comments")
    Observable<CourseCreatedResponse> createVideoComment(@Path("courseId") int courseId,
                                                         @Field("comment_text") String commentText);

    //获取老师的评论列表
    @GET("/student/tutors/{tutor_id}/comments")
    Observable<CommentListResponse> getCommentList(@Path("tutor_id") int tutorId,
                                                   @Query("page") int page);

    //获取课程排行榜
    @GET("/student/courses/tops")
    Observable<CourseTopsResponse> getCourseTops();

    //获取视频课程
    @GET("/student/courses")
    Observable<CourseListResponse> getCourseList(@Query("page") int page, @Query("category_id") int lessonCategory);

    //获取一对一课程排行榜
    @GET("/student/lessons/tops")
    Observable<LessonTopsResponse> getLessonTops();

    //获取某个课程的具体信息
    @GET("/student/lessons/{lesson_id}")
    Observable<LessonDetailResponse> getLessonDetail(@Path("lesson_id") int lessonId);

    //查询一对一课程列表
    @GET("/student/lessons")
    Observable<LessonListResponse> getLessonList(@Query("page") int page,
                                                 @Query("category_id") int courseCategory,
                                                 @Query("child_category_id") int courseCategory1);


    //获取老师详细信息
    @GET("/student/tutors/{tutor_id}")
    Observable<TutorDetailResponse> tutorDetail(@Path("tutor_id") int tutorId);

    //查询老师列表
    @GET("/student/tutors")
    Observable<TutorListResponse> tutorList(@Query("page") int page,
                                            @Query("sex") int sex,
                                            @Query("accent") int accent,
                                            @QueryMap Map<String, Integer> accentMap,
                                            @Query("first_language") int first_language,
                                            @QueryMap Map<String, Integer> first_language_map);

    //获取课程账单
    @GET("/student/courses/bills")
    Observable<MyCourseBillResponse> getMyCourseBills(@Query("page") int page);

    //获取老师的课程时刻表
    @GET("/student/tutors/{tutor_id}/schedules")
    Observable<TutorScheduleResponse> getSchedules(@Path("tutor_id") int tutor_id);

    //购买课程包
    @POST("/student/lesson_bundles/{bundle_id}/buy")
    Observable<BaseResponse> buyBundle(@Path("bundle_id") int bundle_id);

    //学生正在发起与老师的一对一电话
    @GET("/student/tutors/{tutor_id}/push_call")
    Observable<CallInitialResponse> pushCall(@Path("tutor_id") int tutorId);

    //购买课程
    @POST("/student/courses/{courseId}/buy")
    Observable<BaseResponse> buyVideo(@Path("courseId") int courseId);

    //学生让老师预约上课
    @POST("/student/tutors/{tutor_id}/appointments/{timestamp}")
    Observable<BaseResponse> makeAppointment(@Path("tutor_id") int tutor_id,
                                             @Path("timestamp") long timestamp);

    //上报视频课程观看记录
    @POST("/student/courses/{courseId}/histories")
    Observable<BaseResponse> createWatchHistory(@Path("courseId") int videoId);

    //获取视频课程观看历史
    @GET("/student/courses/histories")
    Observable<VideoPlayHistoryResponse> getVideoPlayHistories(@Query("page") int page);

    //获取课程详情
    @GET("/student/courses/{courseId}")
    Observable<VideoDetailResponse> getVideoDetail(@Path("courseId") int videoId);


}
