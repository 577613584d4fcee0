/*
 * Shows a paged, pull-to-refresh list of lessons for one category and lets the user switch between
 * its child categories. A presenter fetches pages and answers through notifyListData. The
 * loadState set before each request decides whether that reply replaces the list (refresh or
 * category switch) or is appended to it (load more). Each reply sets currentPage and pages, which
 * decide whether load more asks for another page. The adapter shares the lessons list, so the list
 * is changed in place and then the adapter is notified.
 */
package com.bravador.tictalk.course.oneToOneCourse.secondCategory.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravador.tictalk.R;
import com.bravador.tictalk.base.ui.BaseFragment;
import com.bravador.tictalk.base.ui.component.PullLoadMoreRecyclerView;
import com.bravador.tictalk.course.oneToOneCourse.base.LessonListAdapter;
import com.bravador.tictalk.course.oneToOneCourse.lessonList.http.LessonTopsResponse;
import com.bravador.tictalk.course.oneToOneCourse.lessonList.model.Lesson;
import com.bravador.tictalk.course.oneToOneCourse.lessonList.presenter.LessonListPresenter;
import com.bravador.tictalk.course.oneToOneCourse.lessonList.presenter.LessonListPresenterImpl;
import com.bravador.tictalk.course.oneToOneCourse.lessonList.ui.LessonListView;
import com.bravador.tictalk.course.oneToOneCourse.lessondetail.ui.LessonDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class SecondCategoryFragment extends BaseFragment implements LessonListView{
    /**
     * Shared with the adapter and never replaced, only cleared and filled, so the adapter keeps
     * seeing the current rows.
     */
    private List<Lesson> lessons = new ArrayList<>();
    private List<LessonTopsResponse.Category> categories;
    private LessonTopsResponse.Category selectedCategory;
    /**
     * Page of the last reply. It starts at 1 for the first request and changes only when a reply
     * arrives.
     */
    private int currentPage = 1;
    private PullLoadMoreRecyclerView lessonListRv;
    /**
     * Total pages from the last reply. It is 0 until a reply arrives, so load more shows the
     * no-more message before then.
     */
    private int pages;
    private LessonListPresenter presenter;
    private LessonListAdapter adapter;
    private int categoryId;
    // 1: refresh, 2: load more, 0: idle
    private int loadState = 1;

    public static SecondCategoryFragment getInstance(ArrayList<LessonTopsResponse.Category> categories, int categoryId) {
        SecondCategoryFragment fragment = new SecondCategoryFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList(SecondCategoryActivity.KEY_FOR_CHILD_CATEGORY, categories);
        arguments.putInt(SecondCategoryActivity.KEY_FOR_CATEGORY_ID, categoryId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void startTransaction() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes, so the fetched list and paging state stay
        // in place.
        setRetainInstance(true);
        categories = getArguments().getParcelableArrayList(SecondCategoryActivity.KEY_FOR_CHILD_CATEGORY);
        selectedCategory = categories.get(categoryId);
        categoryId = getArguments().getInt(SecondCategoryActivity.KEY_FOR_CATEGORY_ID);
        // The presenter holds this fragment as its view and reports results through the
        // LessonListView methods.
        presenter = new LessonListPresenterImpl(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_second_category, container, false);
        lessonListRv = (PullLoadMoreRecyclerView) view.findViewById(R.id.lesson_list);
        initList();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Asks for currentPage, which is 1 on first display, for the selected category once the
        // list view exists.
        presenter.getLessonList(currentPage, categoryId, selectedCategory.getId());
    }

    // 初始化列表
    private void initList() {
        lessonListRv.setLinearLayout();
        adapter = new LessonListAdapter(lessons, this);
        lessonListRv.setAdapter(adapter);
        // The adapter gets the categories so it can offer them for selection.
        adapter.setCategories(categories);
        adapter.setLessonItemClickListener(new LessonListAdapter.OnLessonItemClickListener() {
            @Override
            public void onLessonItemClick(int lessonId) {
                Intent intent = new Intent(getActivity(), LessonDetailActivity.class);
                intent.putExtra("key_for_lesson_id", lessonId);
                getActivity().startActivity(intent);
            }
        });
        adapter.setCategoryItemClickListener(new LessonListAdapter.OnCategoryItemClickListener() {
            @Override
            public void onCategoryItemClick(LessonTopsResponse.Category category) {
                selectedCategory = category;
                // A category switch is handled as a refresh from page 1, so the reply replaces the
                // previous category's lessons.
                loadState = 1;
                presenter.getLessonList(1, categoryId, selectedCategory.getId());
            }
        });
        lessonListRv.setmPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh resets to page 1 and marks the reply to replace the list.
                loadState = 1;
                currentPage = 1;
                presenter.getLessonList(currentPage, categoryId, selectedCategory.getId());
            }

            @Override
            public void onLoadMore() {
                // With currentPage 2 and pages 3, page 3 is requested; at 3 of 3 the no-more
                // message shows instead.
                if(currentPage<pages){
                    loadState = 2;
                    presenter.getLessonList(currentPage+1, categoryId, selectedCategory.getId());
                }else{
                    showSnackbarMessage(getActivity().getString(R.string.no_more_records));
                }
            }
        });
    }

    @Override
    public void showLoading(String title, String message) {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showSnackbarMessage(String message) {
        Snackbar.make(lessonListRv, message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void notifyListData(List<Lesson> datas, int currentPage, int pages) {
        // A null reply changes nothing, including loadState and the refresh indicators.
        if (datas != null) {
            // Kept before overwriting, so a load-more reply for a page already held can be
            // spotted.
            int previousPage = this.currentPage;
            this.currentPage = currentPage;
            this.pages = pages;
            // Refresh replaces the contents in place, then stops both refresh indicators.
            if (loadState == 1) {
                this.lessons.clear();
                this.lessons.addAll(datas);
                adapter.notifyDataSetChanged();
                lessonListRv.setRefreshing(false);
                lessonListRv.setRefresh(false);
            }
            if (loadState == 2) {
                // A reply for the page already held is dropped, and the method returns before
                // loadState is reset, so it stays 2.
                if (previousPage == currentPage) {
                    return;
                }
                int beforeSize = this.lessons.size();
                // An empty page appends nothing and leaves the footer as it was.
                if (datas.size() > 0) {
                    this.lessons.addAll(beforeSize, datas);
                    // Only the new range is announced: with 10 lessons held and 10 arriving, rows
                    // 10 to 19 are inserted.
                    adapter.notifyItemRangeInserted(beforeSize, datas.size());
                    loadState = 0;
                    lessonListRv.hideFootView();
                }
            }
            // Back to idle, so until a new request sets the state, a reply only updates the page
            // counters.
            loadState = 0;
        }
    }

    @Override
    public void notifyListTops(List<LessonTopsResponse.TopLesson> topLessons, List<LessonTopsResponse.Category> categoryList) {
    }
}
