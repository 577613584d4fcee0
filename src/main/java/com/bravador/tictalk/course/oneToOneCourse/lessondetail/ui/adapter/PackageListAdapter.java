/*
 * Lists a lesson's bundles and marks one of them as selected. The selected index lives in the
 * adapter and starts at 0. Each bind hands the row its bundle and whether its position equals that
 * index. When a click listener is set, tapping a row makes it the selection, reports it to the
 * listener, then redraws every row. The listener must be set before rows are bound, because a row
 * bound earlier gets no click handler.
 */
package com.bravador.tictalk.course.oneToOneCourse.lessondetail.ui.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravador.tictalk.R;
import com.bravador.tictalk.course.oneToOneCourse.lessondetail.model.LessonDetailResponse;
import com.bravador.tictalk.databinding.BindingForPackageItemInLessonDetail;

import java.util.List;

public class PackageListAdapter extends RecyclerView.Adapter<PackageListAdapter.ViewHolder> {
    private List<LessonDetailResponse.Data.Lesson.Bundle> bundles;
    private OnItemClickListener clickListener;
    /**
     * Index of the marked bundle; 0 marks the first row before any tap.
     */
    private int selectedPos = 0;

    public PackageListAdapter(List<LessonDetailResponse.Data.Lesson.Bundle> bundles) {
        this.bundles = bundles;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        BindingForPackageItemInLessonDetail binding;
        public ViewHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_package_lesson_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int pos) {
        holder.binding.setPackageItem(bundles.get(pos));
        // Rows are recycled, so the flag is set on every bind to clear a mark left from another
        // position.
        holder.binding.setIsSelected(pos==selectedPos);
        if (clickListener!=null) {
            holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is stored before the listener runs, so the listener can read the
                    // new choice through getSelectedPos. The full redraw then rebinds each row's
                    // selected flag.
                    setSelectedPos(pos);
                    clickListener.onItemClick(v, pos);
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return bundles.size();
    }

    /**
     * Stores the index only; the caller must notify the adapter for rows to show the change.
     */
    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View item, int pos);
    }
}
