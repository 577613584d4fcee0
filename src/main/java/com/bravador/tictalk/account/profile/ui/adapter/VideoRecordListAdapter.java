/*
 * Renders a mixed list of tag header rows and video record rows in a RecyclerView. getItemViewType
 * reads each item's type field, onCreateViewHolder inflates a layout for that type, and
 * onBindViewHolder fills header text from tagId or binds the course cover and data. The list is
 * held by reference, so callers change it and then call a notify method. The click listener is
 * only attached while binding, so it must be set before rows are bound; rows bound earlier get no
 * handler until rebound.
 */
package com.bravador.tictalk.account.profile.ui.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bravador.tictalk.R;
import com.bravador.tictalk.account.profile.model.Entity;
import com.bravador.tictalk.account.profile.model.VideoRecordListItem;
import com.bravador.tictalk.account.profile.ui.listener.RecordListItemClickListener;
import com.bravador.tictalk.databinding.BindingForRecordListItem;

import java.util.List;

public class VideoRecordListAdapter extends RecyclerView.Adapter<VideoRecordListAdapter.ViewHolder>{

    private RecordListItemClickListener clickListener;
    private List<VideoRecordListItem> items;

    public void setClickListener(RecordListItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public VideoRecordListAdapter(List<VideoRecordListItem> items) {
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Only types 1 and 2 produce a holder, so every item must carry one of them.
        ViewHolder viewHolder = null;
        // 2: tag header, 1: video record
        if (viewType == 2) {
            View tagView = inflater.inflate(R.layout.item_tag, parent, false);
            viewHolder = new ViewHolder(tagView);
        } else if (viewType == 1) {
            View videoView = inflater.inflate(R.layout.item_video_record, parent, false);
            viewHolder = new ViewHolder(videoView);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VideoRecordListItem item = items.get(position);
        int itemViewType = holder.getItemViewType();
        if(itemViewType == 2) {
            // The header layout's root is used directly as a TextView, and tagId is a string
            // resource id.
            TextView tagView = (TextView)holder.itemView;
            tagView.setText(tagView.getContext().getString(item.tagId));
        } else if(itemViewType == 1) {
            Entity.Course course = item.entity.getCourse();
            // Glide loads the cover asynchronously, showing the default cover until it arrives,
            // and the request is tied to the image view's context.
            Glide.with(holder.binding.courseCover.getContext())
                    .load(course.getCover())
                    .placeholder(R.drawable.video_default_cover)
                    .into(holder.binding.courseCover);
            holder.binding.setCourse(course);
            // The handler reports the course id rather than the position, so it stays correct if
            // rows shift.
            if (clickListener != null) {
                holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickListener.onItemClick(item.entity.getCourse().getId());
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        BindingForRecordListItem binding;

        public ViewHolder(View itemView) {
            super(itemView);
            // Only type-1 rows read binding, so a failed bind for a header row leaves binding null
            // without harm to header binding.
            try {
                binding = DataBindingUtil.bind(itemView);
            } catch (Exception e) {

            }
        }
    }
}
