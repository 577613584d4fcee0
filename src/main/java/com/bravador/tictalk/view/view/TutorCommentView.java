/*
 * Tutor comment contract: gets rates as a list, with the current page and page count set
 * separately.
 */
package com.bravador.tictalk.view.view;

import com.bravador.tictalk.model.TeacherRate;

public interface TutorCommentView extends ListView<TeacherRate>, LoadingView {

    void setCurrentPage(int currentPage);

    void setPageCount(int pageCount);

}
