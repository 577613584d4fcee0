/*
 * View contract receiving one page of tutor comments along with its page number and total page
 * count.
 */
package com.bravador.tictalk.tutor.rateList.ui.view;

import com.bravador.tictalk.base.ui.LoadingView;
import com.bravador.tictalk.tutor.rateList.model.TeacherRate;

import java.util.List;

public interface TutorCommentView extends LoadingView {
    void notifyListData(List<TeacherRate> dataList, int page, int pageCount);
}
