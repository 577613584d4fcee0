/*
 * Displays tutors through data binding in the item_tutor_list layout and forwards a tap on any row
 * to a registered listener as that row's position. The adapter works on the caller's own list and
 * reads its size for the item count, so changes to that list show once the adapter is notified.
 */
package com.bravador.tictalk.view.Adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravador.tictalk.R;
import com.bravador.tictalk.databinding.ItemTutorListBinding;
import com.bravador.tictalk.model.TutorSimpleEntity;

import java.util.ArrayList;
import java.util.List;

public class TutorListAdapter extends RecyclerView.Adapter<TutorListAdapter.ViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list object itself.
     */
    private List<TutorSimpleEntity> tutors = new ArrayList<>();

    OnItemClickListener onItemClickListener;

    private Context context;

    public TutorListAdapter(List<TutorSimpleEntity> tutors, Context context) {
        this.tutors = tutors;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tutor_list,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        TutorSimpleEntity tutorSimpleEntity = tutors.get(position);
        // The tutor is passed to the row's binding, and executePendingBindings applies it at once
        // so a recycled row does not briefly show the previous tutor.
        holder.getmBinding().setVariable(33,tutorSimpleEntity);
        holder.getmBinding().executePendingBindings();

        holder.getmBinding().getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from this bind. The listener is called with no null check, so
                // it has to be registered before rows are tapped.
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return tutors.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ItemTutorListBinding mBinding;

        public ViewHolder(View itemView) {
            super(itemView);
            // The binding is created once per holder and reused on every bind.
            mBinding = DataBindingUtil.bind(itemView);
        }

        public ItemTutorListBinding getmBinding() {
            return mBinding;
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // A null argument is ignored and the listener already set is kept.
        if (null != onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }
    }
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
