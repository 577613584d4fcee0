/*
 * Fans list contract: gets tutors through notifyData, takes the current page and page count by
 * separate setters, and launches activities for results.
 */
package com.bravador.tictalk.view.view;

import android.content.Intent;

import com.bravador.tictalk.model.TutorSimpleEntity;

public interface FansListView extends ListView<TutorSimpleEntity>, LoadingView {

    void setCurrentPage(int currentPage);

    void setPageCount(int pageCount);

    void startActivityForResult(Intent intent, int requestCode);

}
