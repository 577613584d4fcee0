/*
 * Shows a paged list of comments for one video and lets the user post a new one from a popup input
 * bar. The presenter fetches pages and reports back through notifyCommentsList, where loadState
 * decides whether a page replaces the list (1, refresh or new video) or is appended (2, load
 * more). Posting builds a local Comment from the signed-in user, sends the text through the
 * presenter, and inserts the comment at the top once onCreateComment returns a server id. The
 * popup is created once and reused; dismissing it, including when the keyboard hides, resets the
 * input and shows the comment bar again.
 */
package com.bravador.tictalk.course.recordCourse.video.ui;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bravador.tictalk.R;
import com.bravador.tictalk.base.common.DUser;
import com.bravador.tictalk.base.common.KeyboardChangeListener;
import com.bravador.tictalk.base.ui.component.PullLoadMoreRecyclerView;
import com.bravador.tictalk.course.recordCourse.video.model.Comment;
import com.bravador.tictalk.course.recordCourse.video.presenter.VideoCommentsPresenter;
import com.bravador.tictalk.course.recordCourse.video.presenter.VideoCommentsPresenterImpl;
import com.bravador.tictalk.course.recordCourse.video.ui.adapter.CommentsListAdapter;
import com.bravador.tictalk.databinding.BindingForVideoCommentsFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class VideoCommentsFragment extends VideoBaseFragment implements VideoCommentsView {
    BindingForVideoCommentsFragment binding;
    CommentsListAdapter adapter;
    VideoCommentsPresenter presenter;
    /**
     * Comment built by sendComment that waits for the server result; onCreateComment gives it the
     * returned id and inserts it.
     */
    Comment lastComment;
    PopupWindow commentPartWindow;
    View commentPatternView;

    /*
    * 这个变量用作给刚评论的comment赋一个临时的id
    * */
    int userCommentLocalId = 0;

    /**
     * 1 means the next result replaces the list and 2 means it is appended. After a result is
     * handled this becomes 0, and later results only update the page numbers until a refresh or
     * load more sets it again.
     */
    private int loadState = 1;
    private int currentPage = 1;
    /**
     * Starts at 0, so until the first page arrives, load more always reports that there are no
     * more comments.
     */
    private int totalPages;
    /**
     * Backing list shared with the adapter. It is only changed in place and never reassigned, so
     * the adapter always sees the same list.
     */
    private List<Comment> loadedComments = new ArrayList<>();

    KeyboardChangeListener keyboardChangeListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_video_comments, container, false);
        presenter = new VideoCommentsPresenterImpl(this);
        registerKeyboardListener();
        initViews();
        // loadState still has its initial value of 1, so this first page replaces the empty list.
        presenter.getVideoComments(videoId, currentPage);
        return binding.getRoot();
    }

    /**
     * A new id resets the list UI and reloads page 1 in replace mode; the same id is ignored.
     * currentPage is not reset here, but the result overwrites it.
     */
    public void resetVideoId(int id) {
        if (videoId != id) {
            videoId = id;
            loadState = 1;
            changeRecyclerViewUIToNormal();
            presenter.getVideoComments(videoId, 1);
        }
    }

    private void changeRecyclerViewUIToNormal(){
        binding.commentsList.hideFootView();
        binding.commentsList.setLoading(false);
        binding.commentsList.setRefreshing(false);
        binding.commentsList.setRefresh(false);
    }

    private void registerKeyboardListener() {
        keyboardChangeListener = new KeyboardChangeListener(getActivity());
        keyboardChangeListener.setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                // Hiding the keyboard, for example with the back key, closes the input popup, and
                // its dismiss listener then restores the comment bar.
                if(!isShow && commentPartWindow != null)
                    commentPartWindow.dismiss();
            }
        });
    }

    private void initViews() {
        initCommentsList();
        binding.writeCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentPart();
            }
        });
    }

    private void initCommentsList() {
        binding.commentsList.setLinearLayout();
        adapter = new CommentsListAdapter(loadedComments, getActivity());
        binding.commentsList.setAdapter(adapter);
        binding.commentsList.setmPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh reloads page 1 and switches to replace mode.
                presenter.getVideoComments(videoId, 1);
                currentPage = 1;
                loadState = 1;
            }
            @Override
            public void onLoadMore() {
                // For example, with currentPage 2 and totalPages 3, page 3 is requested in append
                // mode; with currentPage 3 a toast is shown instead and the footer is hidden.
                if(currentPage < totalPages){
                    presenter.getVideoComments(videoId, currentPage + 1);
                    loadState = 2;
                }else {
                    Toast.makeText(getActivity(), R.string.no_more_comment, Toast.LENGTH_SHORT).show();
                    binding.commentsList.hideFootView();
                }
            }
        });
    }

    @Override
    public void showSnackbarMessage(String message){
        Snackbar.make(binding.getRoot(),message,Snackbar.LENGTH_SHORT).show();
    }


    @Override
    public void onCreateComment(boolean state, int commentId) {
        // A failed request, or no pending comment, only shows an error; the popup stays open.
        if(!state || lastComment == null)
            showSnackbarMessage(getString(R.string.comment_failure));
        else {
            // Replaces the negative local id with the server id before the comment is shown at the
            // top.
            lastComment.setId(commentId);
            loadedComments.add(0, lastComment);
            binding.commentsList.getmRecyclerView().getAdapter().notifyItemInserted(0);
            binding.commentsList.scrollToTop();
            if(commentPartWindow != null) commentPartWindow.dismiss();
        }

    }

    @Override
    public void notifyCommentsList(List<Comment> comments, int currentPage, int totalPages) {
        this.currentPage = currentPage;
        this.totalPages = totalPages;

        if (loadState == 1) {
            loadedComments.clear();
            loadedComments.addAll(comments);
            adapter.notifyDataSetChanged();
            binding.commentsList.setRefresh(false);
            binding.commentsList.setRefreshing(false);
            loadState = 0;
        } else if (loadState == 2) {
            // New comments go at the current end. For example, with 20 loaded and 10 received,
            // positions 20 to 29 are inserted. An empty page only hides the footer and leaves
            // loadState at 2.
            int index = loadedComments.size();

            if (comments.size() != 0) {
                loadedComments.addAll(index, comments);
                adapter.notifyItemRangeInserted(index, comments.size());
                loadState = 0;
                binding.commentsList.hideFootView();
            }else binding.commentsList.hideFootView();
        }
    }

    @Override
    public void onDestroy() {
        // Tears down the keyboard listener and detaches this view from the presenter before the
        // fragment is destroyed.
        keyboardChangeListener.destroy();
        ((VideoCommentsPresenterImpl) presenter).detachView();
        super.onDestroy();
    }

    private void sendComment(TextView sendButton, EditText editText) {
        String text = editText.getText().toString().trim();

        // The trimmed text must be 9 to 139 characters; empty text, 8 or fewer, and 140 or more
        // are each rejected with a toast. "hi there" is 8 characters and is rejected.
        if(TextUtils.isEmpty(text))
            Toast.makeText(getActivity(), getString(R.string.comment_can_not_be_null), Toast.LENGTH_SHORT).show();
        else if(text.length() <= 8)
            Toast.makeText(getActivity(), getString(R.string.comment_too_few_words), Toast.LENGTH_SHORT).show();
        else if(text.length() >= 140)
            Toast.makeText(getActivity(), getString(R.string.comment_too_many_words), Toast.LENGTH_SHORT).show();
        else{
            // The button stays disabled with the sending label until the popup's dismiss listener
            // re-enables it.
            sendButton.setEnabled(false);
            sendButton.setText(R.string.sending);
            lastComment = new Comment();
            DUser duser = DUser.with(getApplicationContext());

            Comment.Student student = new Comment.Student();
            student.setId(duser.getId());
            student.setNickname(duser.getNickname());
            student.setAvatar(duser.getAvatar());

            lastComment.setComment_text(text);
            // The creation time is stored in seconds since the epoch.
            lastComment.setCreated(new Date().getTime() / 1000);
            lastComment.setStudent(student);
            // Local ids count down from 0 (0, -1, -2, ...), so each pending comment gets a
            // distinct temporary id until the server id replaces it.
            lastComment.setId(userCommentLocalId--);
            presenter.createVideoComment(videoId,text);

        }
    }

    private void showCommentPart() {
        // The inline comment bar is hidden while the popup is up; the dismiss listener makes it
        // visible again.
        binding.commentPattern.setVisibility(View.GONE);
        // The popup content is inflated once and reused, so the send listener is attached only
        // once.
        if (commentPatternView == null) {
            commentPatternView =  getActivity().getLayoutInflater().inflate(R.layout.window_comment_pattern, null);

            //发送键的操作
            commentPatternView.findViewById(R.id.send_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        sendComment((TextView) v, (EditText) commentPatternView.findViewById(R.id.comment_edit_text));
                }
            });
        }

        final EditText editText = (EditText) commentPatternView.findViewById(R.id.comment_edit_text);

        // The popup and its dismiss listener are created on first use only; later calls just show
        // the same window.
        if (commentPartWindow == null) {
            commentPartWindow = new PopupWindow(commentPatternView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            commentPartWindow.setOutsideTouchable(false);
            // Focusable so the EditText inside the popup can receive keyboard input; outside
            // touches do not dismiss it.
            commentPartWindow.setFocusable(true);
            commentPartWindow.setBackgroundDrawable(binding.commentFragmentRoot.getBackground());
            commentPartWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            // This call replaces the mode set on the line before, so adjust-resize is the mode the
            // popup keeps.
            commentPartWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            commentPartWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Closes the keyboard left open by typing, and leaves it closed if it is
                    // already hidden.
                    inputMethodManager.hideSoftInputFromWindow(binding.getRoot().getWindowToken(), 0);

                    //复原PopupWindow UI 为最初样子
                    TextView sendButton = (TextView) commentPatternView.findViewById(R.id.send_button);
                    // Clearing the text and focus resets the input for the next time the same
                    // popup is shown.
                    editText.setText(null);
                    editText.clearFocus();
                    sendButton.setText(getString(R.string.send_comment));
                    sendButton.setEnabled(true);
                    binding.commentPattern.setVisibility(View.VISIBLE);
                }
            });
        }

        // Anchored to the bottom of the fragment's root view, full width and as tall as its
        // content.
        commentPartWindow.showAtLocation(binding.commentFragmentRoot, Gravity.BOTTOM, 0, 0);

        //让软件盘显示出来
        final Timer keyboardTimer = new Timer();
        // Runs once on a timer thread 100 ms after the popup is shown, to open the keyboard for
        // the EditText.
        keyboardTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancelling inside the task ends the timer's thread after this single run.
                keyboardTimer.cancel();
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(editText,  InputMethodManager.SHOW_FORCED);
            }
        },100);
    }

}
