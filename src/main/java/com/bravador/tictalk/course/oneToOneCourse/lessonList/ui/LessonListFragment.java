/*
 * Shows a pull-to-refresh, load-more lesson list with featured lessons and categories, and acts as
 * the LessonListView for LessonListPresenterImpl. startTransaction creates the presenter and
 * requests page 1 and the featured data, and the responses come back through notifyListData and
 * notifyListTops. loadState records which kind of request is pending, so notifyListData knows
 * whether to replace the list or append to it. currentPage and pages bound further load-more
 * requests. The list is held here and shared with LessonListAdapter, which is notified after each
 * change.
 */
package com.bravador.tictalk.course.oneToOneCourse.lessonList.ui;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bravador.tictalk.R;
import com.bravador.tictalk.base.ui.BaseFragment;
import com.bravador.tictalk.base.ui.component.PullLoadMoreRecyclerView;
import com.bravador.tictalk.course.oneToOneCourse.base.LessonListAdapter;
import com.bravador.tictalk.course.oneToOneCourse.lessonList.http.LessonTopsResponse;
import com.bravador.tictalk.course.oneToOneCourse.lessonList.model.Lesson;
import com.bravador.tictalk.course.oneToOneCourse.lessonList.presenter.LessonListPresenter;
import com.bravador.tictalk.course.oneToOneCourse.lessonList.presenter.LessonListPresenterImpl;
import com.bravador.tictalk.course.oneToOneCourse.lessondetail.ui.LessonDetailActivity;
import com.bravador.tictalk.course.oneToOneCourse.secondCategory.ui.SecondCategoryActivity;
import com.bravador.tictalk.databinding.FragmentLessonListBinding;

import java.util.ArrayList;
import java.util.List;

public class LessonListFragment extends BaseFragment implements LessonListView {
    private FragmentLessonListBinding mBinding;
    private LessonListPresenter mPresenter;

    private LessonListAdapter lessonListAdapter;

    // loadState: 0 idle, 1 refreshing, 2 loading more
    private int loadState,currentPage=1,pages;

    /**
     * These are only ever set to 0 in this class, so every list request made here asks for
     * category 0 and child category 0.
     */
    private int categoryId=0,childCategoryId=0;

    /**
     * The adapter is built on this same list object, so every change made here must be followed by
     * an adapter notify call.
     */
    private List<Lesson> list = new ArrayList<>();

    /**
     * Keeps initList from running again when the reused binding's view is created a second time,
     * which would rebuild the adapter and listeners.
     */
    private boolean listInitialized=false;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is inflated once and its root is returned on later calls, so the list and
        // adapter survive view recreation. The category ids are reset only on this first
        // inflation.
        if (mBinding == null) {
            mBinding = (FragmentLessonListBinding) DataBindingUtil.inflate(
                    inflater, R.layout.fragment_lesson_list, container, false);
            categoryId=0;
            childCategoryId=0;
        }
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if(!listInitialized){
            initList();
        }
        listInitialized=true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Either field may still be null if the fragment is destroyed before startTransaction or
        // initList has run.
        if (mPresenter != null) {
            mPresenter.detachView();
        }

        if (lessonListAdapter != null) {
            lessonListAdapter.detach();
        }
    }

    @Override
    public void showLoading(String title, String content) {

    }

    @Override
    public void showContent() {
    }

    @Override
    public void showSnackbarMessage(String message) {
        // Depends on mBinding, so it works only after onCreateView has inflated the layout.
        android.support.design.widget.Snackbar.make(mBinding.getRoot(), message, Snackbar.LENGTH_SHORT).show();
    }

    private void initList() {
        mBinding.lessonListRv.setLinearLayout();
        lessonListAdapter=new LessonListAdapter(list,this);

        lessonListAdapter.setLessonItemClickListener(new LessonListAdapter.OnLessonItemClickListener() {
            @Override
            public void onLessonItemClick(int lessonId) {
                Intent intent = new Intent(getActivity(), LessonDetailActivity.class);
                intent.putExtra("key_for_lesson_id", lessonId);
                startActivity(intent);
            }
        });

        lessonListAdapter.setCategoryItemClickListener(new LessonListAdapter.OnCategoryItemClickListener() {
            @Override
            public void onCategoryItemClick(LessonTopsResponse.Category category) {

                // Id 0 is the All entry that notifyListTops inserts, and clicking it opens
                // nothing.
                if(category.getId()!=0){
                    Intent intent = new Intent(getActivity(), SecondCategoryActivity.class);
                    // Passes the adapter's whole category list, including the All entry, together
                    // with the chosen category's id and title.
                    intent.putParcelableArrayListExtra("key_for_child_category", (ArrayList)lessonListAdapter.getCategories());
                    intent.putExtra("key_for_category_id",category.getId());
                    intent.putExtra("key_for_title",category.getCategory());
                    getActivity().startActivity(intent);
                }
            }
        });

        lessonListAdapter.setTopItemClickListener(new LessonListAdapter.OnTopItemClickListener() {
            @Override
            public void onTopItemClick(int lessonId) {
                Activity activity=getActivity();
                Intent intent = new Intent(activity, LessonDetailActivity.class);
                intent.putExtra("key_for_lesson_id", lessonId);
                activity.startActivity(intent);
            }
        });

        mBinding.lessonListRv.setAdapter(lessonListAdapter);

        mBinding.lessonListRv.setmPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1, and loadState 1 makes the matching
                // notifyListData replace the list instead of appending to it.
                mPresenter.getLessonList(1,categoryId,childCategoryId);

                currentPage = 1;
                loadState = 1;
            }

            @Override
            public void onLoadMore() {
                // pages stays 0 until the first response arrives, so a load more before then shows
                // the no-more toast. For example, with currentPage 2 and pages 3, page 3 is
                // requested; once currentPage is 3, loading stops.
                if (currentPage < pages) {
                    mPresenter.getLessonList(currentPage + 1,categoryId,childCategoryId);
                    loadState = 2;
                } else {
                    Toast.makeText(getApplicationContext(), R.string.no_more_course, Toast.LENGTH_SHORT).show();
                    mBinding.lessonListRv.hideFootView();
                }
            }
        });
    }
    @Override
    public void notifyListData(List<Lesson> lessons, int _currentPage, int pages) {

        // On a refresh result the whole list is replaced and the refresh indicator is cleared.
        // currentPage is not taken from the response on this path and stays at 1. When loadState
        // is 0, the response is dropped.
        if (loadState == 1) {

            list.clear();
            list.addAll(lessons);
            lessonListAdapter.notifyDataSetChanged();

            mBinding.lessonListRv.setRefresh(false);
            mBinding.lessonListRv.setRefreshing(false);

            loadState=0;
            this.pages = pages;
        } else if (loadState == 2) {
            // A response for the page already shown is ignored, so a repeated load more for the
            // same page does not append twice.
            if (currentPage != _currentPage) {
                // For example, with 10 items held and 10 new ones, start is 10 and the adapter is
                // told that items 10 to 19 were inserted.
                int start = list.size();
                if (lessons.size() != 0) {
                    list.addAll(list.size(), lessons);
                    lessonListAdapter.notifyItemRangeInserted(start, lessons.size());

                    loadState = 0;
                    mBinding.lessonListRv.hideFootView();
                    currentPage = _currentPage;
                    this.pages = pages;
                } else {
                    mBinding.lessonListRv.hideFootView();
                    Toast.makeText(getApplicationContext(), R.string.no_more_course, Toast.LENGTH_SHORT).show();

                }
            }
        }
    }

    @Override
    public void notifyListTops(List<LessonTopsResponse.TopLesson> tops, List<LessonTopsResponse.Category> categories) {
        // An empty list leaves the adapter's existing tops or categories in place.
        if(tops.size()>0){
            lessonListAdapter.setTops(tops);
        }

        if(categories.size()>0){
            // Inserts an All entry with id 0 at the front of the list passed in, and the category
            // click listener ignores that entry.
            categories.add(0,new LessonTopsResponse.Category(0,getActivity().getString(R.string.all)));
            lessonListAdapter.setCategories(categories);
        }

        lessonListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void startTransaction() {
        mPresenter = new LessonListPresenterImpl(this);
        // Set before the request so that the first page goes through the replace path in
        // notifyListData.
        loadState = 1;
        mPresenter.getLessonList(1,categoryId,childCategoryId);

        mPresenter.getLessonTop();
    }
}
