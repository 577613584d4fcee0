/*
 * RecyclerView adapter that lists courses collapsed to the first two plus a toggle row whenever
 * there are more than two, and shows all of them with the toggle row last once expanded.
 * getItemCount and getItemViewType together decide which positions are course rows and where the
 * toggle row sits; onCreateViewHolder and ViewHolder pick the layout and binding per type. Tapping
 * the toggle flips showAll and rebinds everything, which changes both the count and the label.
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
import com.bravador.tictalk.databinding.BindingForItemTutorDetailCourse;
import com.bravador.tictalk.tutor.tutorDetail.model.Course;

import java.util.List;

class CoursesListAdapter extends RecyclerView.Adapter<CoursesListAdapter.ViewHolder> {

    /**
     * Receives the clicked row view and its adapter position at the time of the click.
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    private OnItemClickListener clickListener;
    private static final int COURSE = 0;
    private static final int CHECK_ALL = 1;

    private List<Course> data;
    private Context context;
    /**
     * Starts false (collapsed) and is changed only by a tap on the toggle row.
     */
    private boolean showAll;

    CoursesListAdapter(Context context, List<Course> data){
        showAll = false;
        this.context = context;
        this.data = data;
    }

    void setOnItemClickListener(OnItemClickListener listener){
        clickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType; ViewHolder then binds the matching binding class
        // for that layout.
        if(viewType == COURSE)
            return new ViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_tutor_detail_course, parent, false), viewType);
        else
            return new ViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_check_all_courses, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        int type = holder.getItemViewType();
        if(type == COURSE){
            // getItemViewType makes only positions below data.size() COURSE, so this lookup stays
            // in range.
            Course course = data.get(position);
            holder.courseBinding.setCourse(course);

            holder.courseBinding.executePendingBindings();
            // Click handling is wired only if a listener was set before binding; the course id is
            // kept as the row view's tag.
            if(clickListener != null){
                holder.itemView.setTag(course.getId());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the position at click time, so it is correct even if the row moved
                        // after binding.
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
                    // A full refresh is needed because the item count and the toggle row's
                    // position both change.
                    showAll = !showAll;
                    CoursesListAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 courses: collapsed, positions 0 and 1 are COURSE and 2 is CHECK_ALL; expanded, 0
        // to 4 are COURSE and 5 is CHECK_ALL. With 2 or fewer, every position is COURSE.
        return data.size() > 2 ? (showAll ? (position < data.size() ? COURSE : CHECK_ALL) : (position < 2 ? COURSE : CHECK_ALL) )  : COURSE ;
    }

    @Override
    public int getItemCount()
    {
        // With 5 courses the count is 3 collapsed and 6 expanded; with 2 or fewer there is no
        // toggle row.
        return data.size() > 2 ? (showAll ? data.size() + 1 : 3) : data.size();
    }

    /**
     * Only the binding matching the view type is set; the other field stays null.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        BindingForItemTutorDetailCourse courseBinding;
        BindingForItemCheckAllCourses checkAllBing;

        public ViewHolder(View itemView, int type) {
            super(itemView);
            if(type == COURSE)
                courseBinding = DataBindingUtil.bind(itemView);
            else if(type == CHECK_ALL)
                checkAllBing = DataBindingUtil.bind(itemView);
        }
    }
}
