/*
 * Shows recorded courses in a pull-to-refresh, load-more list with a header of top courses and
 * category choices, and handles follow taps on tutors. startTransaction creates both presenters
 * and asks for page 1 and the tops; the presenters answer through notifyListData,
 * notifyCourseTops, onFollow and onUnFollow. Each list request also sets loadState, so
 * notifyListData knows whether to replace or append, and list is the object the adapter draws
 * from, so each change is followed by a notify call. A single follow request is tracked at a time
 * through pendingTutor.
 */
package com.bravador.tictalk.course.recordCourse.courseList.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.bravador.tictalk.R;
import com.bravador.tictalk.base.ui.BaseFragment;
import com.bravador.tictalk.base.ui.component.PullLoadMoreRecyclerView;
import com.bravador.tictalk.course.recordCourse.courseList.http.CourseTopsResponse;
import com.bravador.tictalk.course.recordCourse.courseList.model.Course;
import com.bravador.tictalk.course.recordCourse.courseList.presenter.CourseListPresenter;
import com.bravador.tictalk.course.recordCourse.courseList.presenter.CourseListPresenterImpl;
import com.bravador.tictalk.course.recordCourse.video.ui.VideoDetailActivity;
import com.bravador.tictalk.databinding.FragmentCourseListBinding;
import com.bravador.tictalk.tutor.fans.presenter.FollowPresenter;
import com.bravador.tictalk.tutor.fans.presenter.FollowPresenterImpl;
import com.bravador.tictalk.tutor.fans.ui.view.FollowView;
import com.bravador.tictalk.tutor.tutorList.model.TutorSimpleEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of recorded courses with top courses and categories, the second page of the courses
 * tab. loadState decides whether a page response replaces the list or is appended to it.
 */
public class CourseListFragment extends BaseFragment implements CourseListView, FollowView {
    private FragmentCourseListBinding mBinding;
    private CourseListPresenter mPresenter;
    private FollowPresenter mFollowPresenter;

    private CourseListAdapter courseListAdapter;

    // loadState: 0 idle, 1 refreshing, 2 loading more
    private int loadState, currentPage = 1, pages;

    /**
     * 0 means all categories.
     */
    private int categoryId = 0;

    /**
     * Shared with the adapter. Changes here must be followed by a notify call on
     * courseListAdapter.
     */
    private List<Course> list = new ArrayList<>();

    /**
     * The tutor whose follow button was tapped last, until the answer arrives.
     */
    private TutorSimpleEntity pendingTutor;

    /**
     * Limits initList to the first onViewCreated, since the binding and its adapter survive when
     * the view is recreated.
     */
    private boolean listInitialized = false;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept when the view is recreated, so the inflated layout and its list are
        // reused; categoryId resets only on the first inflation.
        if (mBinding == null) {
            mBinding = (FragmentCourseListBinding) DataBindingUtil.inflate(
                    inflater, R.layout.fragment_course_list, container, false);
            categoryId = 0;
        }
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!listInitialized) {
            initList();
        }
        listInitialized = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The null checks cover a fragment destroyed before startTransaction or initList ran.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mFollowPresenter != null) {
            mFollowPresenter.detachView();
        }
        if (courseListAdapter != null) {
            courseListAdapter.detach();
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
        Snackbar.make(mBinding.getRoot(), message, Snackbar.LENGTH_SHORT).show();
    }

    private void initList() {
        mBinding.courseListRv.setLinearLayout();
        // Passing list itself, not a copy, is what makes the in-place changes in notifyListData
        // visible to the adapter.
        courseListAdapter = new CourseListAdapter(list, this);

        courseListAdapter.setLessonItemClickListener(new CourseListAdapter.OnLessonItemClickListener() {
            @Override
            public void onLessonItemClick(int courseId) {
                openVideoDetail(courseId);
            }
        });

        courseListAdapter.setTopItemClickListener(new CourseListAdapter.OnTopItemClickListener() {
            @Override
            public void onTopItemClick(int courseId) {
                openVideoDetail(courseId);
            }
        });

        courseListAdapter.setCategoryItemClickListener(new CourseListAdapter.OnCategoryItemClickListener() {
            @Override
            public void onCategoryItemClick(CourseTopsResponse.Category category) {
                // The list restarts at page 1 of the chosen category; id 0 is the "all" entry.
                categoryId = category.getId();
                currentPage = 1;
                loadState = 1;
                // Old items stay on screen until the page arrives; notifyListData then replaces
                // them because loadState is 1.
                mPresenter.getCourseList(1, categoryId);
            }
        });

        courseListAdapter.setOnFollowBtnClickListener(new CourseListAdapter.OnFollowBtnClickListener() {
            @Override
            public void onFollowBtnClick(TutorSimpleEntity tutor, Button followBtn) {
                // A tap while another follow request is pending is ignored, so only one follow
                // request is in flight at a time.
                if (mFollowPresenter == null || pendingTutor != null) {
                    return;
                }
                pendingTutor = tutor;
                // The current followed flag picks the request: a followed tutor is unfollowed, any
                // other is followed.
                if (tutor.getFollowed()) {
                    mFollowPresenter.unFollow(tutor.getId());
                } else {
                    mFollowPresenter.follow(tutor.getId());
                }
            }
        });

        mBinding.courseListRv.setAdapter(courseListAdapter);

        mBinding.courseListRv.setmPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 of the current category.
                mPresenter.getCourseList(1, categoryId);

                currentPage = 1;
                loadState = 1;
            }

            @Override
            public void onLoadMore() {
                // Example: with pages 5 and currentPage 5 no request is made; with currentPage 2,
                // page 3 is requested, and currentPage moves to 3 only when that page arrives.
                if (currentPage < pages) {
                    mPresenter.getCourseList(currentPage + 1, categoryId);
                    loadState = 2;
                } else {
                    Toast.makeText(getApplicationContext(), R.string.no_more_course, Toast.LENGTH_SHORT).show();
                    mBinding.courseListRv.hideFootView();
                }
            }
        });
    }

    private void openVideoDetail(int courseId) {
        // The course id travels under VideoDetailActivity.VIDEO_ID; taps on top courses and on
        // list rows both open the detail screen here.
        Intent intent = new Intent(getActivity(), VideoDetailActivity.class);
        intent.putExtra(VideoDetailActivity.VIDEO_ID, courseId);
        startActivity(intent);
    }

    @Override
    public void notifyListData(List<Course> courses, int _currentPage, int pages) {
        // Responses that arrive while loadState is 0 are dropped.
        if (loadState == 1) {
            // A refresh replaces the whole list and closes the refresh indicator; pages is taken
            // from the response so load more knows where to stop.
            list.clear();
            list.addAll(courses);
            courseListAdapter.notifyDataSetChanged();

            mBinding.courseListRv.setRefresh(false);
            mBinding.courseListRv.setRefreshing(false);

            loadState = 0;
            this.pages = pages;
        } else if (loadState == 2) {
            // A response for the page already held is ignored.
            if (currentPage != _currentPage) {
                int start = list.size();
                // An empty page leaves loadState at 2 and currentPage as it was; only the footer
                // is hidden and a toast shown.
                if (courses.size() != 0) {
                    list.addAll(list.size(), courses);
                    // The header takes adapter position 0, so the courses start one further on.
                    courseListAdapter.notifyItemRangeInserted(start + 1, courses.size());

                    loadState = 0;
                    mBinding.courseListRv.hideFootView();
                    // currentPage advances only on a non-empty page, for example from 2 to 3 when
                    // page 3 arrives.
                    currentPage = _currentPage;
                    this.pages = pages;
                } else {
                    mBinding.courseListRv.hideFootView();
                    Toast.makeText(getApplicationContext(), R.string.no_more_course, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void notifyCourseTops(List<CourseTopsResponse.Top> tops, List<CourseTopsResponse.Category> categories) {
        // An empty tops or categories list keeps whatever the adapter already holds.
        if (tops != null && tops.size() > 0) {
            courseListAdapter.setTops(tops);
        }

        if (categories != null && categories.size() > 0) {
            // Prepends the all entry, id 0, to the response's own list before handing it over, so
            // it comes first among the category choices.
            categories.add(0, new CourseTopsResponse.Category(0, getActivity().getString(R.string.all)));
            courseListAdapter.setCategories(categories);
        }

        // Runs even when both lists were empty, redrawing with the data the adapter already holds.
        courseListAdapter.notifyDataSetChanged();
    }

    /**
     * isError is true when the follow request failed.
     */
    @Override
    public void onFollow(boolean isError) {
        // On failure the flag is left as it was; in either case pendingTutor is cleared so a new
        // follow tap is accepted.
        if (!isError && pendingTutor != null) {
            pendingTutor.setFollowed(true);
        }
        pendingTutor = null;
        courseListAdapter.notifyDataSetChanged();
    }

    /**
     * isError is true when the unfollow request failed.
     */
    @Override
    public void onUnFollow(boolean isError) {
        // Mirrors onFollow: the flag turns false only on success.
        if (!isError && pendingTutor != null) {
            pendingTutor.setFollowed(false);
        }
        pendingTutor = null;
        courseListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void startTransaction() {
        // loadState is set to 1 so the first page replaces the list rather than being appended.
        mPresenter = new CourseListPresenterImpl(this);
        mFollowPresenter = new FollowPresenterImpl(this);
        loadState = 1;
        mPresenter.getCourseList(1, categoryId);

        // Tops and categories are fetched separately and fill the header through notifyCourseTops.
        mPresenter.getCourseTops();
    }
}
