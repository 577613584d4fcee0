/*
 * RecyclerView adapter for lessons that shows the first two rows plus a toggle row when there are
 * more than two lessons, and every lesson followed by the toggle row once expanded. Positions are
 * split between lesson rows and the toggle row by getItemCount and getItemViewType;
 * onCreateViewHolder inflates the lesson layout or the shared toggle layout, and ViewHolder binds
 * the matching binding. A tap on the toggle flips showAll and refreshes the whole list, so the row
 * count and the toggle label change together.
 */
package com.bravador.tictalk.tutor.tutorDetail.ui;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravador.tictalk.R;
import com.bravador.tictalk.databinding.BindingForItemCheckAllCourses;
import com.bravador.tictalk.databinding.BindingForItemTutorDetailLesson;
import com.bravador.tictalk.tutor.tutorDetail.model.Lesson;

import java.util.List;

public class LessonListAdapter extends RecyclerView.Adapter<LessonListAdapter.ViewHolder> {

    /**
     * Called with the tapped row view and the row's adapter position at the moment of the tap.
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    private OnItemClickListener clickListener;
    private static final int COURSE = 0;
    private static final int CHECK_ALL = 1;

    private List<Lesson> data;
    private Context context;
    /**
     * Collapsed (false) at construction; only the toggle row's click flips it.
     */
    private boolean showAll;

    LessonListAdapter(Context context, List<Lesson> data){
        showAll = false;
        this.context = context;
        this.data = data;
    }

    void setOnItemClickListener(OnItemClickListener listener){
        clickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // COURSE here means a lesson row; any other type gets the toggle layout.
        if(viewType == COURSE)
            return new ViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_tutor_detail_lesson, parent, false), viewType);
        else
            return new ViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_check_all_courses, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        int type = holder.getItemViewType();
        if(type == COURSE){
            // Only lesson positions reach this branch, and getItemViewType keeps them below
            // data.size().
            Lesson course = data.get(position);
            holder.lessonBinding.setLesson(course);

            holder.lessonBinding.executePendingBindings();
            // Without a listener set before binding, rows get no click handler; the lesson id is
            // stored as the view's tag.
            if(clickListener != null){
                holder.itemView.setTag(course.getId());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read when tapped rather than captured at bind time, so
                        // it follows later moves.
                        clickListener.onItemClick(view,holder.getAdapterPosition());
                    }
                });
            }
        }else if(type == CHECK_ALL){

            String checkAllTxt = showAll ? context.getString(R.string.fold) : context.getString(R.string.check_all_courses);
            holder.checkAllBing.checkAllCoursesTextView.setText(checkAllTxt);
            holder.checkAllBing.checkAllCoursesTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showAll = !showAll;
                    // Both the number of rows and where the toggle row sits change, so every row
                    // is rebound.
                    LessonListAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For 4 lessons: collapsed gives positions 0 and 1 as lessons and 2 as the toggle;
        // expanded gives 0 to 3 as lessons and 4 as the toggle. Two or fewer lessons give no
        // toggle.
        return data.size() > 2 ? (showAll ? (position < data.size() ? COURSE : CHECK_ALL) : (position < 2 ? COURSE : CHECK_ALL) )  : COURSE ;
    }

    @Override
    public int getItemCount()
    {
        // For 4 lessons this is 3 collapsed and 5 expanded; with two or fewer it is just the
        // lesson count.
        return data.size() > 2 ? (showAll ? data.size() + 1 : 3) : data.size();
    }

    /**
     * Holds either the lesson binding or the toggle binding, depending on the view type it was
     * created for.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        BindingForItemTutorDetailLesson lessonBinding;
        BindingForItemCheckAllCourses checkAllBing;

        public ViewHolder(View itemView, int type) {
            super(itemView);
            if(type == COURSE)
                lessonBinding = DataBindingUtil.bind(itemView);
            else if(type == CHECK_ALL)
                checkAllBing = DataBindingUtil.bind(itemView);
        }
    }
}
