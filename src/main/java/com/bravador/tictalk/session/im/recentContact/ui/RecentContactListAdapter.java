/*
 * Fills each conversation row from a NIM RecentContact, adding the tutor record found in the infos
 * map under the contact's account id when there is one. Both collections are read at bind time, by
 * position and by key, so once notified a row shows whatever the owner last stored. A click hands
 * the contact and its possibly null info to the registered listener.
 */
package com.bravador.tictalk.session.im.recentContact.ui;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bravador.tictalk.R;
import com.bravador.tictalk.base.common.TimeUtils;
import com.bravador.tictalk.databinding.ItemRecentContactListBinding;
import com.bravador.tictalk.session.im.recentContact.http.RecentContactResponse;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;
import java.util.Map;

/**
 * One row per conversation: the tutor's avatar and name (the NIM account until the look-up
 * answers), the last message, its time and the unread count. The lists are shared with the
 * fragment, which notifies after changing them.
 */
public class RecentContactListAdapter extends RecyclerView.Adapter<RecentContactListAdapter.ViewHolder> {
    private List<RecentContact> contacts;
    /**
     * Keyed by NIM account id; a missing key leaves the row with the raw account id and no avatar.
     */
    private Map<String, RecentContactResponse.Contact> infos;
    private OnContactClickListener onContactClickListener;

    public interface OnContactClickListener {
        void onContactClick(RecentContact contact, RecentContactResponse.Contact info);
    }

    public RecentContactListAdapter(List<RecentContact> contacts, Map<String, RecentContactResponse.Contact> infos) {
        this.contacts = contacts;
        this.infos = infos;
    }

    public void setOnContactClickListener(OnContactClickListener onContactClickListener) {
        this.onContactClickListener = onContactClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_contact_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final RecentContact contact = contacts.get(position);
        final RecentContactResponse.Contact info = infos.get(contact.getContactId());

        String name = contact.getContactId();
        String avatar = null;
        if (info != null) {
            name = info.getName();
            avatar = info.getAvatar();
        }
        holder.binding.contactName.setText(name);
        // Glide is called even for a null avatar, with the default picture as placeholder; loading
        // into the view also replaces any request left over from a recycled row.
        Glide.with(holder.binding.contactAvatar.getContext())
                .load(avatar)
                .placeholder(R.drawable.default_user_avatar)
                .into(holder.binding.contactAvatar);

        // A null last message shows as empty text rather than the previous row's text.
        holder.binding.lastMsg.setText(contact.getContent() != null ? contact.getContent() : "");
        holder.binding.lastMsgTime.setText(TimeUtils.getMsgTime(contact.getTime()));

        int unread = contact.getUnreadCount();
        // The GONE branch is needed because a recycled holder may still show an earlier row's
        // badge; a count of 0 hides it.
        if (unread > 0) {
            holder.binding.unreadMsg.setVisibility(View.VISIBLE);
            holder.binding.unreadMsg.setText(String.valueOf(unread));
        } else {
            holder.binding.unreadMsg.setVisibility(View.GONE);
        }

        // A new listener on each bind captures this row's contact and info, so a recycled holder
        // never reports the old row.
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so a listener set after binding still gets clicks; with none
                // set, clicks do nothing.
                if (onContactClickListener != null) {
                    onContactClickListener.onContactClick(contact, info);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemRecentContactListBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
