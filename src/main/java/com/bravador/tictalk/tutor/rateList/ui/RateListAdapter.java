/*
 * Binds a list of tutor ratings into RecyclerView rows. Each row shows the lesson duration in
 * hours and minutes, the student's nickname and the comment text, or a placeholder string when the
 * comment is empty. It also shows the numeric score, the creation date and the student's avatar.
 * The adapter keeps the list it was given and reads it on every bind and count. The owner
 * therefore changes that same list and then calls the adapter's notify methods.
 */
package com.bravador.tictalk.tutor.rateList.ui;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.bravador.tictalk.R;
import com.bravador.tictalk.base.common.TimeUtils;
import com.bravador.tictalk.base.ui.component.BezelImageView;
import com.bravador.tictalk.tutor.rateList.model.TeacherRate;

import java.util.List;

public class RateListAdapter extends RecyclerView.Adapter<RateListAdapter.RateViewHolder> {
    /**
     * Held by reference and not copied, so getItemCount and binding see whatever the caller's list
     * holds at that moment.
     */
    private List<TeacherRate> rates;
    private Context context;
    private LayoutInflater layoutInflater;

    public RateListAdapter(Context context, List<TeacherRate> rates) {
        this.context = context;
        this.rates = rates;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so RecyclerView adds the row itself while the parent's layout
        // params still shape the inflated view.
        return new RateViewHolder(layoutInflater.inflate(R.layout.item_rate_view, parent, false));
    }

    @Override
    public void onBindViewHolder(RateViewHolder holder, int position) {
        TeacherRate rate = rates.get(position);

        holder.duration.setText(TimeUtils.convertDurationToHHMM(rate.getDuration()));
        holder.name.setText(rate.getStudent().getNickname());

        // getComment() is dereferenced directly, so it must be non-null. An empty string shows the
        // no_text_comment resource instead of a blank row.
        if (rate.getComment().isEmpty()) {
            holder.rate.setText(R.string.no_text_comment);
        } else {
            holder.rate.setText(rate.getComment());
        }

        // Appending an empty string turns the rate into text, so setText receives a CharSequence
        // rather than a number.
        holder.score.setText(rate.getRate() + "");
        // getCreated() is passed to the Unix-time date formatter, so it must hold a Unix
        // timestamp.
        holder.time.setText(TimeUtils.getDateAndYearByUnixtime(rate.getCreated()));

        String avatar = rate.getStudent().getAvatar();
        // Both branches set an image, and a pending load is cancelled, so a recycled holder never
        // keeps the previous row's avatar; null or empty URLs skip Picasso.
        if (avatar == null || avatar.isEmpty()) {
            Picasso.with(holder.avatar.getContext()).cancelRequest(holder.avatar);
            holder.avatar.setImageResource(R.drawable.default_user_avatar);
        } else {
            Picasso.with(holder.avatar.getContext())
                    .load(rate.getStudent().getAvatar())
                    .placeholder(R.drawable.default_user_avatar)
                    .into(holder.avatar);
        }
    }

    @Override
    public int getItemCount() {
        return rates.size();
    }

    /**
     * Looks up the row's child views once when the holder is created, so binding a recycled row
     * skips repeated findViewById calls.
     */
    class RateViewHolder extends RecyclerView.ViewHolder {
        TextView rate, name, time, score, duration;
        BezelImageView avatar;
        ViewDataBinding binding;

        public RateViewHolder(View itemView) {
            super(itemView);
            rate = (TextView) itemView.findViewById(R.id.item_rate_text);
            name = (TextView) itemView.findViewById(R.id.item_rate_name);
            time = (TextView) itemView.findViewById(R.id.item_rate_time);
            score = (TextView) itemView.findViewById(R.id.item_rate_score);
            duration = (TextView) itemView.findViewById(R.id.item_rate_total_time);
            avatar = (BezelImageView) itemView.findViewById(R.id.item_rate_avatar);
        }
    }
}
