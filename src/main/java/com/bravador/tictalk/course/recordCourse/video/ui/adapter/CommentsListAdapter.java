/*
 * Shows a list of video comments in a RecyclerView. Each row is inflated from the comment item
 * layout and wrapped in a ViewHolder that keeps the row's data-binding object. onBindViewHolder
 * fills that binding with the student's avatar (loaded by Picasso), nickname, comment text and a
 * creation time. The time label drops the date for comments made on the current calendar day.
 */
package com.bravador.tictalk.course.recordCourse.video.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.bravador.tictalk.R;
import com.bravador.tictalk.base.common.TimeUtils;
import com.bravador.tictalk.course.recordCourse.video.model.Comment;
import com.bravador.tictalk.databinding.BindingForVideoCommentItem;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class CommentsListAdapter extends RecyclerView.Adapter<CommentsListAdapter.ViewHolder>{

    public CommentsListAdapter( List<Comment> comments, Context context) {
        this.comments = comments;
        this.context = context;
    }

    /**
     * May be null, in which case getItemCount reports 0 and no rows are bound.
     */
    private List<Comment> comments;
    private Context context;
    @Override
    public CommentsListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video_comment,parent,false));
    }

    @Override
    public void onBindViewHolder(CommentsListAdapter.ViewHolder holder, int position) {
        if(comments != null){
            Comment comment = comments.get(position);

            // Picasso loads the image asynchronously, so the avatar may appear after the text
            // fields are set.
            Picasso.with(context).load(comment.getStudent().getAvatar()).into(holder.binding.commentsListStudentAvatar);

            holder.binding.commentCreatedTimeTextView.setText(getTimeStr(comment.getCreated()));
            holder.binding.studentNickNameTextView.setText(comment.getStudent().getNickname());
            holder.binding.videoDetailCommentTextView.setText(comment.getComment_text());
        }
    }

    /**
     * The created value is in seconds and is scaled to milliseconds, then compared with the
     * current date field by field in the default time zone. For example, 1,500,000,000 becomes
     * 1,500,000,000,000 ms. If year, month and day all match today, only hours and minutes such as
     * 14:05 are shown; otherwise the date is prefixed.
     */
    private String getTimeStr(long unixTime){
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(new Date());//设置当前日期

        GregorianCalendar calendarComment =new GregorianCalendar();
        calendarComment.setTimeInMillis(unixTime * 1000);
        if( calendar.get(Calendar.YEAR) == calendarComment.get(Calendar.YEAR) &&
            calendar.get(Calendar.MONTH) == calendarComment.get(Calendar.MONTH) &&
            calendar.get(Calendar.DAY_OF_MONTH) == calendarComment.get(Calendar.DAY_OF_MONTH)){
            //Today
            return TimeUtils.unixTimeToDateString(unixTime,"HH:mm");
        }else{
            return TimeUtils.unixTimeToDateString(unixTime,"yyyy-MM-dd HH:mm");
        }
    }

    @Override
    public int getItemCount() {
        return comments == null ? 0 : comments.size();
    }

    static class ViewHolder  extends RecyclerView.ViewHolder{

        BindingForVideoCommentItem binding;

        public ViewHolder(View itemView) {
            super(itemView);
            // The cast holds only if the item layout is a data-binding layout whose binding class
            // is this type.
            binding = (BindingForVideoCommentItem) DataBindingUtil.bind(itemView);
        }
    }

}
