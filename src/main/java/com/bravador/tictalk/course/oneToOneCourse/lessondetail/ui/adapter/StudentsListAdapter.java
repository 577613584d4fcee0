/*
 * Shows every student of a lesson in a RecyclerView with no row limit. Each student object goes to
 * the row's data binding, and the avatar is loaded with Glide, with a default image shown while it
 * loads. The adapter keeps the list reference it is given, so the caller owns it and must notify
 * the adapter after changing it.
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
import com.bravador.tictalk.databinding.BindingForStudentsListItem;

import java.util.List;

public class StudentsListAdapter extends RecyclerView.Adapter<StudentsListAdapter.ViewHolder> {
    private List<LessonDetailResponse.Data.Student> students;

    public StudentsListAdapter(List<LessonDetailResponse.Data.Student> students) {
        this.students = students;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_students_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The whole student goes to the binding so the layout can read its fields; the avatar is
        // set separately below.
        holder.binding.setStudent(students.get(position));
        Glide.with(holder.binding.studentAvatar.getContext()).load(students.get(position).getAvatar()).placeholder(R.drawable.default_user_avatar).into(holder.binding.studentAvatar);
    }

    @Override
    public int getItemCount() {
        // No cap applies here: 9 students give 9 rows.
        return students.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        BindingForStudentsListItem binding;

        public ViewHolder(View view) {
            super(view);
            // Looks up the binding for the inflated view, so onBindViewHolder can set the student
            // and reach the avatar view.
            binding = DataBindingUtil.bind(view);
        }
    }
}
