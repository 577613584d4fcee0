/*
 * Binds each TutorSimpleEntity to an item_fans_list row. A tap on a row's root goes to the
 * OnItemClickListener, and a tap on its starQuit control opens a confirm dialog. The dialog chosen
 * depends on the model's followed flag. Confirming toggles the control's selected state, sets its
 * text, sends follow or unfollow through the FollowPresenter and flips the flag in the model, so
 * the next tap shows the other dialog. The tutors list belongs to the caller, and the adapter only
 * reads it and changes the followed flags.
 */
package com.bravador.tictalk.tutor.fans.ui;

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
import com.bravador.tictalk.tutor.fans.presenter.FollowPresenter;
import com.bravador.tictalk.tutor.tutorList.model.TutorSimpleEntity;

import java.util.ArrayList;
import java.util.List;

public class FansListAdapter extends RecyclerView.Adapter<FansListAdapter.ViewHolder>{
    private Context context;
    private FollowPresenter mPresenter;
    /**
     * The constructor replaces this empty list with the caller's list, so both refer to the same
     * object.
     */
    private List<TutorSimpleEntity> tutors = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    public FansListAdapter(List<TutorSimpleEntity> tutors, Context context, FollowPresenter followPresenter) {
        this.tutors = tutors;
        this.context = context;
        this.mPresenter = followPresenter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fans_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        TutorSimpleEntity entity = tutors.get(position);
        // 39: binding variable id for the tutor entity
        holder.getmBinding().setVariable(39, entity);
        holder.getmBinding().executePendingBindings();
        // The position is captured when the row is bound. The dialogs and flag changes use that
        // index into tutors.
        holder.getmBinding().starQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    follow(holder, position);
            }
        });
        holder.getmBinding().getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the bound position to the listener set through setOnItemClickListener.
                onItemClickListener.onItemClick(position);
            }
        });
    }
    /**
     * Holds the id of the tutor most recently sent to the presenter.
     */
    int tutorId;
    private void follow(final ViewHolder holder, final int position) {

        // The dialog is chosen from the model flag, not from the view's selected state. The
        // else-if below always holds when this test fails.
        if (tutors.get(position).getFollowed()) {
            new AlertDialog.Builder(context)
                    .setTitle( getRes(holder).getText(R.string.unFollow))
                          .setMessage(getRes(holder).getText(R.string.isUnFollow)+tutors.get(position).getName())
                          .setPositiveButton(getRes(holder).getText(R.string.confirm), new DialogInterface.OnClickListener() {
                              @Override
                              public void onClick(DialogInterface dialogInterface, int i) {
                                  // The view and model are changed right after the request is
                                  // started, without waiting for its result. Setting the flag to
                                  // false makes the next tap open the follow dialog.
                                  holder.getmBinding().starQuit.setSelected(!holder.getmBinding().starQuit.isSelected());
                                  holder.getmBinding().starQuit.setText(getRes(holder).getText(R.string.unFollowed));
                                  tutorId = tutors.get(position).getId();
                                  mPresenter.unFollow(tutorId);
                                  tutors.get(position).setFollowed(false);
                              }
                          })
                          .setNegativeButton(getRes(holder).getText(R.string.cancel), new DialogInterface.OnClickListener() {
                              @Override
                              public void onClick(DialogInterface dialogInterface, int i) {

                              }
                          })
                          .show();

        }else if (!tutors.get(position).getFollowed()) {
            new AlertDialog.Builder(context)
                    .setTitle( getRes(holder).getText(R.string.follow))
                    .setMessage(getRes(holder).getText(R.string.isFollow)+tutors.get(position).getName())
                    .setPositiveButton(getRes(holder).getText(R.string.confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // This mirrors the unfollow branch. The flag becomes true, so the next
                            // tap asks to unfollow.
                            holder.getmBinding().starQuit.setSelected(!holder.getmBinding().starQuit.isSelected());
                            holder.getmBinding().starQuit.setText(getRes(holder).getText(R.string.followed));
                            tutorId = tutors.get(position).getId();
                            mPresenter.follow(tutorId);
                            tutors.get(position).setFollowed(true);
                        }
                    })
                    .setNegativeButton(getRes(holder).getText(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    })
                    .show();
        }

    }

    /**
     * Reads strings through the item view's own context.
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
            mBinding = DataBindingUtil.bind(itemView);
        }

        public ItemFansListBinding getmBinding() {
            return mBinding;
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // A null listener is ignored and the previous one stays in place.
        if (onItemClickListener != null) {
            this.onItemClickListener = onItemClickListener;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
}
