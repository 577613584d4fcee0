/*
 * Shows the avatars of a lesson's students in a RecyclerView, one row per student but never more
 * than six rows, loading each avatar with Glide from the student's avatar value and showing a
 * default image while it loads. The adapter keeps the list reference it is given, so the caller
 * owns that list.
 */
package com.bravador.tictalk.course.oneToOneCourse.lessondetail.ui.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bravador.tictalk.R;
import com.bravador.tictalk.course.oneToOneCourse.lessondetail.model.LessonDetailResponse;
import com.bravador.tictalk.databinding.BindingForItemCustomerList;

import java.util.List;

public class CustomerListAdapter extends RecyclerView.Adapter<CustomerListAdapter.ViewHolder> {
    private List<LessonDetailResponse.Data.Student> students;

    public CustomerListAdapter(List<LessonDetailResponse.Data.Student> students) {
        this.students = students;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        BindingForItemCustomerList binding;

        public ViewHolder(View view) {
            super(view);
            // Takes the binding for the already inflated row, so onBindViewHolder reaches the
            // avatar view through it.
            binding = DataBindingUtil.bind(view);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the avatar is set on a row; nothing else from the student is shown.
        Glide.with(holder.binding.studentAvatar.getContext()).load(students.get(position).getAvatar()).placeholder(R.drawable.default_user_avatar).into(holder.binding.studentAvatar);
    }

    @Override
    public int getItemCount() {
        int count = students.size();
        // Caps the rows at six: with 9 students only positions 0 to 5 are bound, while 4 students
        // give all 4 rows.
        return count>=6?6:count;
    }
}
