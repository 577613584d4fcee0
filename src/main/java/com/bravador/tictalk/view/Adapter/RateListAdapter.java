/*
 * Renders a list of teacher ratings. Each row shows the student's nickname and avatar, the comment
 * text, the score, the lesson duration and the creation date, formatted by TimeUtils. Each holder
 * looks up its views once, and every bind fills them from the TeacherRate at that position.
 */
package com.bravador.tictalk.view.Adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.bravador.tictalk.R;
import com.bravador.tictalk.common.TimeUtils;
import com.bravador.tictalk.model.TeacherRate;
import com.bravador.tictalk.view.widget.BezelImageView;

import java.util.List;

public class RateListAdapter extends RecyclerView.Adapter<RateListAdapter.RateViewHolder> {

    private List<TeacherRate> rates;
    private LayoutInflater layoutInflater;
    private Context context;

    public RateListAdapter(Context context, List<TeacherRate> rates) {
        this.context = context;
        this.rates = rates;
        // The inflater is built once from the constructor context and reused for every row in
        // onCreateViewHolder.
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_rate_view, parent, false);
        return new RateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RateViewHolder holder, int position) {
        TeacherRate rate = rates.get(position);
        holder.duration.setText(TimeUtils.convertDurationToHHMM(rate.getDuration()));
        holder.name.setText(rate.getStudent().getNickname());
        // An empty comment is replaced by a fixed "no text comment" string, and getComment must
        // not return null because isEmpty is called on it.
        if (rate.getComment().isEmpty()) {
            holder.rate.setText(R.string.no_text_comment);
        } else {
            holder.rate.setText(rate.getComment());
        }
        // Appending "" turns the rate into text. If getRate returns an int, passing it bare would
        // choose setText(int), which looks the number up as a string resource.
        holder.score.setText(rate.getRate() + "");
        holder.time.setText(TimeUtils.getDateAndYearByUnixtime(rate.getCreated()));
        String url = rate.getStudent().getAvatar();
        // A null or empty URL skips Picasso entirely. Otherwise the default avatar is shown as a
        // placeholder while the image loads.
        if (url != null && !url.isEmpty()) {
            Picasso.with(holder.avatar.getContext())
                    .load(rate.getStudent().getAvatar())
                    .placeholder(R.drawable.ic_default_user_avatar)
                    .into(holder.avatar);
        } else {
            // Setting the default image here also clears any avatar left in a recycled view by the
            // row bound before.
            holder.avatar.setImageResource(R.drawable.ic_default_user_avatar);
        }
    }

    @Override
    public int getItemCount() {
        return rates.size();
    }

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
