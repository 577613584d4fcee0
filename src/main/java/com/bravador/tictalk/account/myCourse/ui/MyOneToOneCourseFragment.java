/*
 * Shows the user's one-to-one lessons in a list with pull-to-refresh and load-more, and lets them
 * start a video or audio call with the tutor of a tapped lesson. The presenter fetches pages by
 * number and hands each result back through notifyListData. That method merges the rows into the
 * list shared with the adapter, and loadState tells it whether to replace the rows (1) or append
 * them (2). currentPage and pages limit load-more, so a next page is requested only while
 * currentPage is below pages. A tap checks, in order, that the bundle is valid, that it has time
 * left and what the tutor's status is, before the user chooses a call type.
 */
package com.bravador.tictalk.account.myCourse.ui;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.bravador.tictalk.R;
import com.bravador.tictalk.account.myCourse.model.MyLessonBill;
import com.bravador.tictalk.account.myCourse.presenter.MyOneToOneCoursePresenter;
import com.bravador.tictalk.account.myCourse.presenter.MyOneToOneCoursePresenterImpl;
import com.bravador.tictalk.base.ui.BaseFragment;
import com.bravador.tictalk.base.ui.component.PullLoadMoreRecyclerView;
import com.bravador.tictalk.databinding.FragmentMyPtpCourseBinding;
import com.bravador.tictalk.session.SessionHelper;
import com.bravador.tictalk.tutor.tutorDetail.model.TutorDetail;

import java.util.ArrayList;
import java.util.List;

public class MyOneToOneCourseFragment extends BaseFragment implements MyOneToOneCourseView {
    private FragmentMyPtpCourseBinding mBinding;
    private MyOneToOneCoursePresenter mPresenter;
    /**
     * Page number of the last page merged into the list: it starts at 1, is reset to 1 by a
     * refresh, and moves forward only when a load-more returns rows.
     */
    private int currentPage = 1;
    /**
     * 0 means no request is pending, 1 means a refresh is pending and its rows replace the list, 2
     * means a load-more is pending and its rows are appended.
     */
    private int loadState;
    /**
     * Total page count from the last response; it stays 0 until the first response, so a load-more
     * before then goes to the no-more branch (1 < 0 is false).
     */
    private int pages;
    /**
     * The adapter receives this same instance, so the list is changed in place and never
     * reassigned, and the adapter must be notified after each change.
     */
    private List<MyLessonBill> list = new ArrayList<>();
    private MyOneToOneCourseAdapter mAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before any view callback, so the list listeners and startTransaction
        // always find a presenter.
        mPresenter = new MyOneToOneCoursePresenterImpl(this, getApplicationContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned root view
        // itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_ptp_course, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initList uses mBinding, so it runs only after onCreateView has inflated it.
        initList();
    }

    private void initList() {
        mBinding.courseRv.setLinearLayout();
        mAdapter = new MyOneToOneCourseAdapter(list, getApplicationContext());
        mAdapter.setOnItemClickListener(new MyOneToOneCourseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // An invalid bundle shows the course_valid message and a negative timeLeft shows
                // time_run_out; a timeLeft of exactly 0 still passes to the status check.
                if (list.get(position).getLesson().getBundle().isValid()) {
                    if (list.get(position).getLesson().getBundle().getTimeLeft() >= 0) {
                        // Status 1 offers a call, 2 reports the tutor busy and 3 offline; any
                        // other value does nothing.
                        switch (list.get(position).getLesson().getTutor().getStatus()) {
                            case 1:
//                                视频/语音
                                final TutorDetail tutor = list.get(position).getLesson().getTutor();
                                //获取bundleId
                                final int bundleId = list.get(position).getLesson().getBundle().getId();
                                // tutor and bundleId are copied into final locals so the dialog
                                // buttons use the lesson that was tapped, even if the list changes
                                // while the dialog is open.
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setMessage(getString(R.string.choose_way));
                                // The positive button starts video and the negative button starts
                                // audio; each one checks again at click time, because a call may
                                // have been set up while the dialog was showing.
                                builder.setPositiveButton(getText(R.string.video_call), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (SessionHelper.getInstance().isCallEstablished()) {
                                            showSnackbarMessage(getString(R.string.session_established));
                                        } else {
                                            mPresenter.getCallInitialData(tutor, bundleId, AVChatType.VIDEO);
                                        }
                                    }
                                });
                                builder.setNegativeButton(getText(R.string.audio_call), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (SessionHelper.getInstance().isCallEstablished()) {
                                            showSnackbarMessage(getString(R.string.session_established));
                                        } else {
                                            mPresenter.getCallInitialData(tutor, bundleId, AVChatType.AUDIO);
                                        }
                                    }
                                });
                                builder.create().show();
                                break;
                            case 2:
                                showSnackbarMessage(getString(R.string.tutor_busy));
                                break;
                            case 3:
                                showSnackbarMessage(getString(R.string.tutor_offline));
                                break;
                            default:
                                break;
                        }
                    } else {
                        showSnackbarMessage(getString(R.string.time_run_out));
                    }
                } else {
                    showSnackbarMessage(getString(R.string.course_valid));
                }
            }
        });

        mBinding.courseRv.setAdapter(mAdapter);
        mBinding.courseRv.setmPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Always asks for page 1; loadState 1 makes the response replace the list instead
                // of being appended to it.
                mPresenter.getMyOneToOneCourseList(1);
                currentPage = 1;
                loadState = 1;
            }

            @Override
            public void onLoadMore() {
                // Example: with currentPage 2 and pages 3, page 3 is requested; with currentPage
                // 3, no request is made, a toast is shown and the footer is hidden.
                if (currentPage < pages) {
                    mPresenter.getMyOneToOneCourseList(currentPage + 1);
                    loadState = 2;//更多状态
                } else {
                    //没有更多了
                    Toast.makeText(getApplicationContext(), R.string.no_more_course, Toast.LENGTH_SHORT).show();
                    mBinding.courseRv.hideFootView();
                }
            }
        });
    }

    @Override
    protected void startTransaction() {
        // The first load takes the refresh path, so the first response fills the list and sets
        // pages.
        loadState = 1;
        mPresenter.getMyOneToOneCourseList(1);
    }

    @Override
    public void showLoading(String title, String message) {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showSnackbarMessage(String message) {
        // The snackbar is anchored to the binding root, so it works only after onCreateView.
        Snackbar.make(mBinding.getRoot(), message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void notifyListData(List<MyLessonBill> list, int currentPage, int pages) {
        //刷新数据
        if (loadState == 1) {
            // currentPage is not updated here because onRefresh has already set it to 1.
            this.list.clear();
            this.list.addAll(list);
            mAdapter.notifyDataSetChanged();
            mBinding.courseRv.setRefresh(false);
            mBinding.courseRv.setRefreshing(false);
            this.loadState = 0;
            this.pages = pages;
        } else if (loadState == 2) {
//            加载更多
            int lastIndex = this.list.size();
            // lastIndex is read before addAll so it gives the insert start; for example, 10 rows
            // plus 10 new ones gives notifyItemRangeInserted(10, 10). On an empty page, loadState
            // stays 2 and currentPage does not change.
            if (list.size() != 0) {
                this.list.addAll(this.list.size(), list);
                mAdapter.notifyItemRangeInserted(lastIndex, list.size());
                this.loadState = 0;
                mBinding.courseRv.hideFootView();
                // The page number comes from the response rather than being counted up locally.
                this.currentPage = currentPage;
                this.pages = pages;
            } else {
//                没有更多了
                mBinding.courseRv.hideFootView();
                Toast.makeText(getApplicationContext(), R.string.no_more_course, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
