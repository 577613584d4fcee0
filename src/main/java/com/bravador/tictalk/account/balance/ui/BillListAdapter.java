/*
 * Renders a bill history list in a RecyclerView, where each BillData's own type code doubles as
 * the view type. getItemViewType returns that code, onCreateViewHolder inflates a month header for
 * code 0 and one shared content layout for every other code, and onBindViewHolder switches on the
 * code to set an icon and title before handing off to one of three binders. bindIncomingViewHolder
 * shows a credit amount, bindExpenseViewHolder shows a debit amount with the adapter-wide
 * nickname, and bindSessionViewHolder fills audio and video call rows from the entry's call log
 * and tutor. The list and nickname are passed in once through the constructor and held by
 * reference.
 */
package com.bravador.tictalk.account.balance.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.bravador.tictalk.R;
import com.bravador.tictalk.account.balance.model.BillData;
import com.bravador.tictalk.base.common.TimeUtils;
import com.bravador.tictalk.base.ui.component.BezelImageView;

import java.util.List;

import me.drakeet.labelview.LabelView;

public class BillListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * These codes are compared with BillData.getType() and used directly as RecyclerView view
     * types; code 2, or any other value not listed, still gets a content holder, but
     * onBindViewHolder binds nothing for it.
     */
    public final static int CONTENT_TYPE_RECHARGE = 1;
    public final static int CONTENT_TYPE_AUDIO_CALL = 3;
    public final static int CONTENT_TYPE_INITIAL_BALANCE = 4;
    public final static int CONTENT_TYPE_INVITATION = 5;
    public final static int CONTENT_TYPE_APPOINTMENT_BAIL = 6;
    public final static int CONTENT_TYPE_RETURN_APPOINTMENT_BAIL = 7;
    public final static int CONTENT_TYPE_INVITE_OTHERS = 8;
    public final static int CONTENT_TYPE_APPOINTMENT_BAIL_VIOLATE = 9;
    public final static int CONTENT_TYPE_BONUS = 10;
    public final static int CONTENT_TYPE_INVITE_AND_CALL = 11;
    public final static int CONTENT_TYPE_VIDEO_CALL = 12;
    public final static int CONTENT_TYPE_MEMBER_BONUS = 13;
    public final static int CONTENT_TYPE_MEMBER_OVERTIME = 14;
    public final static int CONTENT_TYPE_COURSE = 15;
    public final static int CONTENT_TYPE_BALANCE_CHANGE = 16;
    public final static int CONTENT_TYPE_BUY_COURSE = 17;

    /**
     * Code 0 marks a month header row, so no content code may use 0.
     */
    public final static int TYPE_HEADER = 0;

    /**
     * Held by reference, not copied: item count, view type and binding all read this list, so
     * changes to it only show after a notify call on the adapter.
     */
    private List<BillData> billDatas;

    /**
     * Set once in the constructor and never changed afterwards.
     */
    private String nickName;

    class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public TitleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.header_month_tv);
        }
    }

    /**
     * One holder type serves every non-header row; each binder switches the name, amount and
     * duration labels on or off to fit its kind of row.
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
            avatar = (BezelImageView) itemView.findViewById(R.id.tutor_avatar);
            titleTextView = (TextView) itemView.findViewById(R.id.audio_call_title);
            nameTextView = (TextView) itemView.findViewById(R.id.tutor_name_tv);
            timeTextView = (TextView) itemView.findViewById(R.id.call_time_tv);
            amountOutTextView = (LabelView) itemView.findViewById(R.id.amount_out_tv);
            amountInTextView = (LabelView) itemView.findViewById(R.id.amount_in_tv);
            durationTextView = (LabelView) itemView.findViewById(R.id.duration);
        }
    }


    public BillListAdapter(List<BillData> billDatas, String nickName) {
        this.billDatas = billDatas;
        this.nickName = nickName;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Any viewType other than TYPE_HEADER, including codes the bind switch does not handle,
        // gets the content layout.
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_bill_list_header, parent, false);
            holder = new TitleViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_bill_list_content_audio, parent, false);
            holder = new ContentViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BillData data = billDatas.get(position);
        switch (getItemViewType(position)) {
            case TYPE_HEADER: {
                TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                // The header's month text comes from the entry after it, and without the time-zone
                // offset that content rows add, so a header must never be the last item or
                // get(position + 1) throws.
                String timeMonth = TimeUtils.getDateByUnixtime(billDatas.get(position + 1).getCreated());
                titleViewHolder.title.setText(timeMonth);
                break;
            }
            // Audio and video call rows share bindSessionViewHolder, which picks the title from
            // the entry's own type.
            case CONTENT_TYPE_AUDIO_CALL: {
                ContentViewHolder audioHolder = (ContentViewHolder) holder;
                bindSessionViewHolder(audioHolder, data);
                break;
            }
            case CONTENT_TYPE_VIDEO_CALL: {
                ContentViewHolder videoHolder = (ContentViewHolder) holder;
                bindSessionViewHolder(videoHolder, data);
                break;
            }
            // The cases from here on set a fixed icon and title string, then pick the incoming or
            // expense binder by whether money came in or went out.
            case CONTENT_TYPE_RECHARGE: {
                ContentViewHolder chargeHolder = (ContentViewHolder) holder;
                chargeHolder.avatar.setImageResource(R.drawable.ic_wallet_circle);
                chargeHolder.titleTextView.setText(R.string.balance_recharge);
                bindIncomingViewHolder(chargeHolder, data);
                break;
            }
            case CONTENT_TYPE_INITIAL_BALANCE: {
                ContentViewHolder viewHolder = (ContentViewHolder) holder;
                viewHolder.avatar.setImageResource(R.drawable.ic_wallet_circle);
                viewHolder.titleTextView.setText(R.string.initial_balance);
                bindIncomingViewHolder(viewHolder, data);
                break;
            }
            case CONTENT_TYPE_INVITATION: {
                ContentViewHolder viewHolder = (ContentViewHolder) holder;
                viewHolder.avatar.setImageResource(R.drawable.ic_share_get_money);
                viewHolder.titleTextView.setText(R.string.invite_friends_red_packet);
                bindIncomingViewHolder(viewHolder, data);
                break;
            }
            case CONTENT_TYPE_APPOINTMENT_BAIL: {
                ContentViewHolder viewHolder = (ContentViewHolder) holder;
                viewHolder.avatar.setImageResource(R.drawable.ic_wallet_circle);
                viewHolder.titleTextView.setText(R.string.appointment_bail);
                bindExpenseViewHolder(viewHolder, data,false);
                break;
            }
            case CONTENT_TYPE_RETURN_APPOINTMENT_BAIL: {
                ContentViewHolder viewHolder = (ContentViewHolder) holder;
                viewHolder.avatar.setImageResource(R.drawable.ic_wallet_circle);
                viewHolder.titleTextView.setText(R.string.return_appointment_bail);
                bindIncomingViewHolder(viewHolder, data);
                break;
            }
            case CONTENT_TYPE_INVITE_OTHERS: {
                ContentViewHolder viewHolder = (ContentViewHolder) holder;
                viewHolder.avatar.setImageResource(R.drawable.ic_share_get_money);
                viewHolder.titleTextView.setText(R.string.invite_others_bouns);
                bindIncomingViewHolder(viewHolder, data);
                break;
            }
            case CONTENT_TYPE_INVITE_AND_CALL: {
                ContentViewHolder viewHolder = (ContentViewHolder) holder;
                viewHolder.avatar.setImageResource(R.drawable.ic_wallet_circle);
                viewHolder.titleTextView.setText(R.string.invite_others_and_charge_bouns);
                bindIncomingViewHolder(viewHolder, data);
                break;
            }
            // A bail violation reuses the appointment_bail title, the same as code 6.
            case CONTENT_TYPE_APPOINTMENT_BAIL_VIOLATE: {
                ContentViewHolder viewHolder = (ContentViewHolder) holder;
                viewHolder.avatar.setImageResource(R.drawable.ic_wallet_circle);
                viewHolder.titleTextView.setText(R.string.appointment_bail);
                bindExpenseViewHolder(viewHolder, data, false);
                break;
            }
            case CONTENT_TYPE_BONUS: {
                ContentViewHolder viewHolder = (ContentViewHolder) holder;
                viewHolder.avatar.setImageResource(R.drawable.ic_charge_bonus);
                viewHolder.titleTextView.setText(R.string.charge_bonus);
                bindIncomingViewHolder(viewHolder, data);
                break;
            }
            case CONTENT_TYPE_MEMBER_BONUS:{
                ContentViewHolder viewHolder = (ContentViewHolder) holder;
                viewHolder.avatar.setImageResource(R.drawable.ic_wallet_circle);
                viewHolder.titleTextView.setText(R.string.member_ship_bonus);
                bindIncomingViewHolder(viewHolder, data);
                break;
            }
            case CONTENT_TYPE_MEMBER_OVERTIME:{
                ContentViewHolder viewHolder = (ContentViewHolder) holder;
                viewHolder.avatar.setImageResource(R.drawable.ic_wallet_circle);
                viewHolder.titleTextView.setText(R.string.member_overtime_bonus);
                bindIncomingViewHolder(viewHolder, data);
                break;
            }
            case CONTENT_TYPE_COURSE:{
                ContentViewHolder viewHolder = (ContentViewHolder) holder;
                viewHolder.avatar.setImageResource(R.drawable.ic_charge_bonus);
                viewHolder.titleTextView.setText(R.string.buy_video);
                bindExpenseViewHolder(viewHolder, data, false);
                break;
            }
            case CONTENT_TYPE_BUY_COURSE:{
                ContentViewHolder viewHolder = (ContentViewHolder) holder;
                viewHolder.avatar.setImageResource(R.drawable.ic_charge_bonus);
                viewHolder.titleTextView.setText(R.string.buy_course);
                bindExpenseViewHolder(viewHolder, data, false);
                break;
            }
            // A balance change can go either way, so the entry's isExpensed flag picks the binder.
            case CONTENT_TYPE_BALANCE_CHANGE:{
                ContentViewHolder viewHolder = (ContentViewHolder) holder;
                viewHolder.avatar.setImageResource(R.drawable.ic_charge_bonus);
                viewHolder.titleTextView.setText(R.string.balance_change);
                if(data.isExpensed()) {
                    bindExpenseViewHolder(viewHolder, data, false);
                }else {
                    bindIncomingViewHolder(viewHolder, data);
                }
                break;
            }

        }

    }

    /**
     * Credit row: shows the entry time shifted by the local time-zone offset and the amount
     * divided by 100 in the incoming label, and hides the name, expense amount and duration
     * labels.
     */
    private void bindIncomingViewHolder(ContentViewHolder holder, BillData data) {
        holder.timeTextView.setText(TimeUtils.getDateAndYearByUnixtime(data.getCreated()+ TimeUtils.getTimeZoneOffset()));
        holder.nameTextView.setVisibility(View.GONE);
        holder.amountOutTextView.setVisibility(View.VISIBLE);
        holder.amountInTextView.setText(data.getAmount() / 100 + "" );
        holder.amountInTextView.setVisibility(View.VISIBLE);
        // Leaves the expense label hidden, overriding the VISIBLE set a few lines above.
        holder.amountOutTextView.setVisibility(View.GONE);
        holder.durationTextView.setVisibility(View.GONE);
    }

    /**
     * Debit row: shows the time shifted by the time-zone offset, the nickname, and the amount
     * divided by 100 in the expense label. Every caller in this adapter passes timeVisible as
     * false, so the duration label stays hidden and the call log is not read.
     */
    private void bindExpenseViewHolder(ContentViewHolder holder, BillData data, boolean timeVisible) {
        holder.timeTextView.setText(TimeUtils.getDateAndYearByUnixtime(data.getCreated()+TimeUtils.getTimeZoneOffset()));
        // Bill rows show the adapter's nickName rather than a per-row name; this label is made
        // visible here.
        holder.nameTextView.setText(this.nickName);
        holder.nameTextView.setVisibility(View.VISIBLE);
        holder.amountOutTextView.setVisibility(View.VISIBLE);
        holder.amountOutTextView.setText("" + data.getAmount() / 100);
        holder.amountInTextView.setVisibility(View.GONE);
        // When true, the entry must carry a call log, because its duration is read without a null
        // check.
        if (timeVisible) {
            holder.durationTextView.setVisibility(View.VISIBLE);
            holder.durationTextView.setText(TimeUtils.convertDurationToHHMM(data.getCallLog().getDuration()));
        }else{
            holder.durationTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Call row: the entry must have a call log with a tutor, because duration, avatar and name are
     * all read from them without null checks. The amount goes in the expense label and the
     * incoming label is hidden.
     */
    private void bindSessionViewHolder(ContentViewHolder holder, BillData data) {
        holder.durationTextView.setText(TimeUtils.convertDurationToHHMM(data.getCallLog().getDuration()));
        holder.amountOutTextView.setText(data.getAmount() / 100 + "");
            holder.amountInTextView.setVisibility(View.GONE);

        // With no avatar URL, any pending Picasso load for this recycled ImageView is cancelled
        // first, so it cannot replace the default image after that image is set.
        if (data.getCallLog().getTutor().getAvatar() == null || data.getCallLog().getTutor().getAvatar().isEmpty()) {
            Picasso.with(holder.avatar.getContext()).cancelRequest(holder.avatar);
            holder.avatar.setImageResource(R.drawable.default_user_avatar);
        } else {
            // Picasso shows the default avatar as a placeholder until the tutor's image has
            // loaded.
            Picasso.with(holder.avatar.getContext())
                    .load(data.getCallLog().getTutor().getAvatar())
                    .placeholder(R.drawable.default_user_avatar)
                    .into(holder.avatar);
        }
        // onBindViewHolder calls this only for codes 12 and 3, so exactly one of these branches
        // sets the title.
        if(data.getType() == CONTENT_TYPE_VIDEO_CALL){
            holder.titleTextView.setText(R.string.video_call);
        }else  if(data.getType() == CONTENT_TYPE_AUDIO_CALL){
            holder.titleTextView.setText(R.string.audio_call);
        }
        holder.nameTextView.setText(data.getCallLog().getTutor().getName());
        holder.timeTextView.setText(TimeUtils.getDateAndYearByUnixtime(data.getCreated()+ TimeUtils.getTimeZoneOffset()));

    }

    @Override
    public int getItemCount() {
        return billDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the entry's type code unchanged, which is why header entries sit in the same
        // list as the bills and carry code 0.
        return billDatas.get(position).getType();
    }

    @Override
    public long getItemId(int position) {
        // The adapter position doubles as the item id.
        return position;
    }
}
