/*
 * Contract for loading a page of tutors with filters, a sort order and extras.
 */
package com.bravador.tictalk.presenter;

import java.util.Map;

public interface TutorListPresenter extends Presenter{

    void getListData(int offset, int limit, int type, Map<String, Integer> filterItems, int sort, Map<String, Integer> extras);

}
