/*
 * Binds a list of TutorSimpleEntity into item_tutor_list rows, loading each avatar with Glide and
 * reporting row clicks by position. The list is the caller's own reference, so the caller changes
 * it and then calls a notify method.
 */
package com.bravador.tictalk.tutor.tutorList.ui;

import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bravador.tictalk.R;
import com.bravador.tictalk.databinding.ItemTutorListBinding;
import com.bravador.tictalk.tutor.tutorList.model.TutorSimpleEntity;

import java.util.ArrayList;
import java.util.List;

public class TutorListAdapter extends RecyclerView.Adapter<TutorListAdapter.ViewHolder> {
    private OnItemClickListener onItemClickListener;
    private List<TutorSimpleEntity> tutors = new ArrayList<>();
    private Fragment fragment;

    public TutorListAdapter(List<TutorSimpleEntity> tutors, Fragment fragment) {
        this.tutors = tutors;
        this.fragment = fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tutor_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int pos) {
        TutorSimpleEntity entity = tutors.get(pos);
        // Glide requests follow the fragment's lifecycle, and the default avatar shows until the
        // image loads.
        Glide.with(fragment).load(entity.getAvatar()).placeholder(R.drawable.default_user_avatar).into(holder.mBinding.tutorAvatar);
        holder.getmBinding().setVariable(39, entity);
        holder.getmBinding().executePendingBindings();
        // The click captures the position at bind time and reports it to the single listener.
        holder.getmBinding().getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return tutors.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // A null listener is ignored, so an earlier listener stays in place.
        if (listener != null)
            onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        private ItemTutorListBinding mBinding;
        public ViewHolder(View itemView) {
            super(itemView);
            // The binding is created once per holder and reused on every bind.
            this.mBinding = DataBindingUtil.bind(itemView);
        }

        public ItemTutorListBinding getmBinding(){
            return mBinding;
        }
    }
}
