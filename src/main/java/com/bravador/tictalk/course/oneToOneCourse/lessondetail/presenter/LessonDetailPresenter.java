/*
 * Declares what the lesson detail screen asks of its presenter: loading a lesson, buying a bundle,
 * following a tutor and starting a call with a tutor.
 */
package com.bravador.tictalk.course.oneToOneCourse.lessondetail.presenter;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.bravador.tictalk.base.presenter.Presenter;
import com.bravador.tictalk.course.oneToOneCourse.lessondetail.model.LessonDetailResponse;

public interface LessonDetailPresenter extends Presenter {

    void fetchData(int id);

    void buy (int id);

    void follow(int accid);

    void call(LessonDetailResponse.Data.Tutor tutor, int bundleId, AVChatType chatType);
}
