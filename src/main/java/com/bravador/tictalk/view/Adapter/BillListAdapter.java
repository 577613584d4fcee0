/*
 * Shows a wallet transaction history in a RecyclerView, using each BillData's getType() directly
 * as the view type. Type 0 gets a month header, and every other value gets one shared content
 * layout. onBindViewHolder sets the icon and title for each known transaction kind, then hands off
 * to one of three binders. The income binder shows the incoming amount, the expense binder shows
 * the outgoing amount and optionally a call duration, and the audio binder fills in the call's
 * tutor avatar, name and duration. The nickname given to the constructor is shown as the name on
 * expense rows.
 */
package com.bravador.tictalk.view.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.bravador.tictalk.R;
import com.bravador.tictalk.common.TimeUtils;
import com.bravador.tictalk.model.BillData;
import com.bravador.tictalk.view.widget.BezelImageView;

import java.util.List;

import me.drakeet.labelview.LabelView;

public class BillListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These values are compared directly with BillData.getType(); any non-zero value gets the
     * content layout.
     */
    public static final int TYPE_HEADER = 0;
    public static final int CONTENT_TYPE_RECHARGE = 1;
    public static final int CONTENT_TYPE_AUDIO_CALL = 3;
    public static final int CONTENT_TYPE_INITIAL_BALANCE = 4;
    public static final int CONTENT_TYPE_INVITAION = 5;
    public static final int CONTENT_TYPE_APPOINTMENT_BAIL = 6;
    public static final int CONTENT_TYPE_RETURN_APPOINTMENT_BAIL = 7;

    private List<BillData> billDatas;
    /**
     * Shown as the name on expense rows, such as an appointment bail.
     */
    private String nickName;

    public BillListAdapter(List<BillData> datas, String nickName) {
        this.billDatas = datas;
        this.nickName = nickName;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder mViewHolder;
        View layout;
        // Only 0 yields a header; every other type, known or not, inflates the content layout.
        if (viewType == TYPE_HEADER) {
            layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill_list_header, parent, false);
            mViewHolder = new TitleViewHolder(layout);
        } else {
            layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill_list_content_audio, parent, false);
            mViewHolder = new ContentViewHolder(layout);
        }
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The entry is fetched once for every row, header rows included.
        BillData data = billDatas.get(position);
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                ((TitleViewHolder) holder).title.setText(TimeUtils.getMonthResIdByUnixtime(data.getCreated() + TimeUtils.getTimeZoneOffset()));
                break;
            case CONTENT_TYPE_RECHARGE:
                ContentViewHolder viewHolder1 = (ContentViewHolder) holder;
                viewHolder1.avatar.setImageResource(R.drawable.ic_wallet_circle);
                viewHolder1.titleTextView.setText(R.string.balance_recharge);
                // Recharge, initial balance, invitation reward and returned bail all use the
                // income style and differ only in icon and title.
                bindIncomingViewHolder(viewHolder1, data);
                break;
            case CONTENT_TYPE_AUDIO_CALL:
                bindAudioViewHolder((ContentViewHolder) holder, data);
                break;
            case CONTENT_TYPE_INITIAL_BALANCE:
                ContentViewHolder viewHolder4 = (ContentViewHolder) holder;
                viewHolder4.avatar.setImageResource(R.drawable.ic_wallet_circle);
                viewHolder4.titleTextView.setText(R.string.initial_balance);
                bindIncomingViewHolder(viewHolder4, data);
                break;
            case CONTENT_TYPE_INVITAION:
                ContentViewHolder viewHolder5 = (ContentViewHolder) holder;
                viewHolder5.avatar.setImageResource(R.drawable.ic_share_get_money);
                viewHolder5.titleTextView.setText(R.string.invite_friends_red_packet);
                bindIncomingViewHolder(viewHolder5, data);
                break;
            case CONTENT_TYPE_APPOINTMENT_BAIL:
                ContentViewHolder viewHolder6 = (ContentViewHolder) holder;
                viewHolder6.avatar.setImageResource(R.drawable.ic_wallet_circle);
                viewHolder6.titleTextView.setText(R.string.appointment_bail);
                // A bail is an expense with no call attached, so the duration is off and no call
                // log is read.
                bindExpenseViewHolder(viewHolder6, data, false);
                break;
            case CONTENT_TYPE_RETURN_APPOINTMENT_BAIL:
                ContentViewHolder viewHolder7 = (ContentViewHolder) holder;
                viewHolder7.avatar.setImageResource(R.drawable.ic_wallet_circle);
                viewHolder7.titleTextView.setText(R.string.return_appointment_bail);
                bindIncomingViewHolder(viewHolder7, data);
                break;
            // Types outside the constants bind nothing here.
            default:
        }
    }

    /**
     * 流水收入的样式
     */
    private void bindIncomingViewHolder(ContentViewHolder holder, BillData data) {
        // Each binder sets the visibility of the name, amount and duration labels itself, because
        // all content types share one layout.
        holder.timeTextView.setText(TimeUtils.getDateAndYearByUnixtime(data.getCreated() + TimeUtils.getTimeZoneOffset()));
        holder.nameTextView.setVisibility(View.GONE);
        holder.amountInTextView.setVisibility(View.VISIBLE);
        // The shown amount is the stored amount divided by 100.
        holder.amountInTextView.setText("" + data.getAmount() / 100);
        holder.amountOutTextView.setVisibility(View.GONE);
        holder.durationTextView.setVisibility(View.GONE);
    }

    /**
     * 流水支出的样式
     */
    private void bindExpenseViewHolder(ContentViewHolder holder, BillData data, boolean withDuration) {
        // The timestamp is shifted by the local offset before formatting, the same way as on
        // income rows.
        holder.timeTextView.setText(TimeUtils.getDateAndYearByUnixtime(data.getCreated() + TimeUtils.getTimeZoneOffset()));
        holder.nameTextView.setText(nickName);
        holder.amountOutTextView.setVisibility(View.VISIBLE);
        holder.amountOutTextView.setText("" + data.getAmount() / 100);
        holder.amountInTextView.setVisibility(View.GONE);
        // The call log is only read when the duration is asked for, so expense rows without a call
        // need no call log.
        if (withDuration) {
            holder.durationTextView.setVisibility(View.VISIBLE);
            holder.durationTextView.setText(TimeUtils.convertDurationToHHMM(data.getCallLog().getDuration()));
        } else {
            holder.durationTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Audio calls have their own view type, so only audio rows reuse these holders; visibility of
     * the name, duration and amount-out labels is left as the layout set it.
     */
    private void bindAudioViewHolder(ContentViewHolder holder, BillData data) {
        holder.durationTextView.setText(TimeUtils.convertDurationToHHMM(data.getCallLog().getDuration()));
        holder.amountOutTextView.setText("" + data.getAmount() / 100);
        holder.amountInTextView.setVisibility(View.GONE);
        // A null or empty avatar URL uses the default image; otherwise Picasso shows that image as
        // a placeholder while it loads.
        if (data.getCallLog().getTutor().getAvatar() != null &&
                !data.getCallLog().getTutor().getAvatar().isEmpty()) {
            Picasso.with(holder.avatar.getContext()).load(data.getCallLog().getTutor().getAvatar())
                    .placeholder(R.drawable.ic_default_user_avatar)
                    .into(holder.avatar);
        } else {
            holder.avatar.setImageResource(R.drawable.ic_default_user_avatar);
        }
        holder.titleTextView.setText(R.string.audio_call);
        holder.nameTextView.setText(data.getCallLog().getTutor().getName());
        holder.timeTextView.setText(TimeUtils.getDateAndYearByUnixtime(data.getCreated() + TimeUtils.getTimeZoneOffset()));
    }

    @Override
    public int getItemCount() {
        return billDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return billDatas.get(position).getType();
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so it changes whenever rows are inserted or removed above.
        return position;
    }

    /**
     * Month header row holding a single text view.
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public TitleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.header_month_tv);
        }
    }

    /**
     * One holder for every transaction kind; each binder chooses which of its labels are visible.
     */
    class ContentViewHolder extends RecyclerView.ViewHolder {
        BezelImageView avatar;
        TextView titleTextView;
        TextView nameTextView;
        TextView timeTextView;
        LabelView amountOutTextView;
        LabelView amountInTextView;
        LabelView durationTextView;

        public ContentViewHolder(View itemView) {
            super(itemView);
            this.avatar = (BezelImageView) itemView.findViewById(R.id.tutor_avatar);
            this.titleTextView = (TextView) itemView.findViewById(R.id.audio_call_title);
            this.nameTextView = (TextView) itemView.findViewById(R.id.tutor_name_tv);
            this.timeTextView = (TextView) itemView.findViewById(R.id.call_time_tv);
            this.amountOutTextView = (LabelView) itemView.findViewById(R.id.amount_out_tv);
            this.amountInTextView = (LabelView) itemView.findViewById(R.id.amount_in_tv);
            this.durationTextView = (LabelView) itemView.findViewById(R.id.duration);
        }
    }
}
