/*
 * Shows a list of tutors through data binding, and each row has a star button that follows or
 * unfollows that tutor after a confirmation dialog. The adapter shares the caller's list and each
 * tutor's isFollowed flag as state. Binding marks the tutor as followed. When a dialog is
 * confirmed, the handler flips the star, sends the tutor id to the presenter and updates the flag,
 * so the next tap offers the opposite action. A tap anywhere else on the row goes to the listener
 * set through setOnItemClickListener, which has to be set before any row is tapped.
 */
package com.bravador.tictalk.view.Adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravador.tictalk.R;
import com.bravador.tictalk.databinding.ItemFansListBinding;
import com.bravador.tictalk.model.TutorSimpleEntity;
import com.bravador.tictalk.presenter.FollowPresenter;

import java.util.ArrayList;
import java.util.List;

public class FansListAdapter extends RecyclerView.Adapter<FansListAdapter.ViewHolder> {

    /**
     * Used as the parent context for the confirmation dialogs built in follow.
     */
    private Context context;

    /**
     * Receives follow or unFollow calls with the tutor id once the user confirms a dialog.
     */
    FollowPresenter mPresenter;

    OnItemClickListener onItemClickListener;

    /**
     * The constructor replaces the empty initial list with the caller's own list object, so the
     * flag changes made in follow are visible to anything else that holds that list.
     */
    List<TutorSimpleEntity> tutors =new ArrayList<>();

    /**
     * Holds the id of the tutor most recently sent to the presenter; it is written and read only
     * inside the dialog handlers.
     */
    int tutorId ;

    public FansListAdapter(List<TutorSimpleEntity> tutors, Context context,FollowPresenter mPresenter) {
        this.tutors = tutors;
        this.context = context;
        this.mPresenter = mPresenter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_fans_list,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        TutorSimpleEntity tutorSimpleEntity = tutors.get(position);
        // executePendingBindings applies the new entity at once rather than on the next frame, so
        // a recycled row does not briefly show the previous tutor.
        holder.getmBinding().setVariable(33,tutorSimpleEntity);
        holder.getmBinding().executePendingBindings();

        //绑定时默认标记为已关注
        for (int i = 0,size = tutors.size(); i < size ; i++) {
            // Each bind resets this row's tutor to followed, so after the row is bound again its
            // first star tap always opens the unfollow dialog.
            tutors.get(position).isFollowed = true;
        }
        // The holder and the bind-time position are captured here, and follow uses them to find
        // both the button to update and the tutor to change.
        holder.getmBinding().starQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    follow(holder,position);
            }
        });
        holder.getmBinding().getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the listener without a null check, so a row tap before
                // setOnItemClickListener throws.
                onItemClickListener.onItemClick(position);
            }
        });
    }
    /**
     * The current isFollowed flag picks the dialog. A followed tutor gets the unfollow prompt and
     * any other tutor gets the follow prompt. Cancel does nothing, so the button, the flag and the
     * presenter are only touched when the user confirms.
     */
    final void follow (final ViewHolder holder,final int position) {
        if (tutors.get(position).isFollowed) {
            new AlertDialog.Builder(context)
                    .setTitle(getRes(holder).getText(R.string.unFollow))
                    .setMessage(getRes(holder).getText(R.string.isUnFollow) + tutors.get(position).getName())
                    .setPositiveButton(getRes(holder).getText(R.string.confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // This toggles the selected state instead of setting a fixed value, so
                            // the star's look depends on the state it had before, while the text
                            // is set outright.
                            holder.getmBinding().starQuit.setSelected(!holder.getmBinding().starQuit.isSelected());
                            holder.getmBinding().starQuit.setText(getRes(holder).getText(R.string.unFollowed));
                            tutorId = tutors.get(position).getId();
                            mPresenter.unFollow(tutorId);
                            // The flag is cleared right after the presenter call, whatever that
                            // call's outcome, so the next tap offers follow.
                            tutors.get(position).isFollowed = false;
                        }
                    })
                    .setNegativeButton(getRes(holder).getText(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .show();
        }else {
            if (!tutors.get(position).isFollowed){
                new AlertDialog.Builder(context)
                        .setTitle(getRes(holder).getText(R.string.follow))
                        .setMessage(getRes(holder).getText(R.string.isFollow) + tutors.get(position).getName())
                        .setPositiveButton(getRes(holder).getText(R.string.confirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                holder.getmBinding().starQuit.setSelected(!holder.getmBinding().starQuit.isSelected());
                                holder.getmBinding().starQuit.setText(getRes(holder).getText(R.string.followed));
                                tutorId = tutors.get(position).getId();
                                mPresenter.follow(tutorId);
                                // This mirrors the unfollow branch: the flag is set so the next
                                // tap offers unfollow.
                                tutors.get(position).isFollowed = true;
                            }
                        })
                        .setNegativeButton(getRes(holder).getText(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .show();
            }
        }
    }
    /**
     * Strings for the dialogs come from the row view's own context resources.
     */
    Resources getRes(ViewHolder holder) {
        return holder.mBinding.getRoot().getContext().getResources();
    }
    @Override
    public int getItemCount() {
        return tutors.size();
    }
    class ViewHolder extends RecyclerView.ViewHolder {

        ItemFansListBinding mBinding;

        public ViewHolder(View itemView) {
            super(itemView);
            // The binding is created once per holder from the inflated item view and reused on
            // every bind.
            mBinding = DataBindingUtil.bind(itemView);
        }
        public ItemFansListBinding getmBinding(){
            return mBinding;
        }

    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // A null argument is ignored and the earlier listener, if there is one, is kept.
        if (null != onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }
    }

    public interface OnItemClickListener {
        /**
         * Receives the adapter position that was captured when the tapped row was bound.
         */
        void onItemClick(int position);
    }

}
