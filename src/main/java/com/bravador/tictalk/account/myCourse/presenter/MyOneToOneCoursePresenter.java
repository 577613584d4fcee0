/*
 * Contract for the one-to-one course screen's presenter. It loads a page of lesson bills, prepares
 * and starts a tutor call, and reports the tutor-busy and balance flags.
 */
package com.bravador.tictalk.account.myCourse.presenter;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.bravador.tictalk.base.presenter.Presenter;
import com.bravador.tictalk.tutor.tutorDetail.model.TutorDetail;

public interface MyOneToOneCoursePresenter extends Presenter {

    void getMyOneToOneCourseList(int currentPage);

    void getCallInitialData(TutorDetail tutorDetail, int bundleId, AVChatType avChatType);

    boolean isTutorBusy();

    boolean isBalanceSufficiency();
}
