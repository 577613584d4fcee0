/*
 * Requests one page of tutors using the given sort, filter, study-type and ordering parameters.
 */
package com.bravador.tictalk.tutor.tutorList.presenter;

import com.bravador.tictalk.base.presenter.Presenter;

import java.util.Map;

public interface TutorListPresenter extends Presenter {
    void getListData(int sortType, int filterValue, int studyType, Map<String, Integer> filtersMap, int pageNumber, Map<String, Integer> orderBy);
}
