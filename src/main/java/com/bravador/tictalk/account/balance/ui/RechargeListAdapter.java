/*
 * Shows preset top-up amounts as buttons in a grid and reports taps back through
 * OnItemClickListener. Each bind reads the ChargeItem at that position, labels the button with ¥
 * and the whole-unit amount, and styles it by the item's selected flag and bonus. The adapter
 * holds the caller's list by reference, so selection changes made by the caller show once it calls
 * notifyDataSetChanged.
 */
package com.bravador.tictalk.account.balance.ui;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.bravador.tictalk.R;
import com.bravador.tictalk.account.balance.model.ChargeItem;
import com.bravador.tictalk.databinding.ItemChargeListBinding;

import java.util.List;

public class RechargeListAdapter extends RecyclerView.Adapter<RechargeListAdapter.ReChargeListHolderView> {

    private List<ChargeItem> datas;

    /**
     * Used only to load the drawables and colors for the selected and unselected styles.
     */
    private Context context;

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ReChargeListHolderView extends RecyclerView.ViewHolder{
        ItemChargeListBinding mBinding;

        public ReChargeListHolderView(View itemView) {
            super(itemView);
            mBinding = DataBindingUtil.bind(itemView);
        }

        public ItemChargeListBinding getmBinding() {
            return mBinding;
        }
    }

    public RechargeListAdapter(List<ChargeItem> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public ReChargeListHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_charge_list, parent, false);
        return new ReChargeListHolderView(view);
    }

    @Override
    public void onBindViewHolder(ReChargeListHolderView holder, final int position) {
        holder.mBinding.normalMoney.setVisibility(View.VISIBLE);
        updateItemLayout(holder.mBinding.normalMoney,holder.getmBinding().icChargeBonusIcon,datas.get(position).isSelected,datas.get(position).bonus);
        holder.mBinding.normalMoney.setText("¥"+datas.get(position).chargeAmount);
        // Each bind sets a new listener that captures this position; the listener must be set
        // before any tap, because it is called without a null check.
        holder.mBinding.normalMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Shows the bonus icon only for a positive bonus, and switches background and text color by
     * the selected flag.
     */
    private void updateItemLayout(Button item, ImageView bonusIcon, boolean isSelected, float bonus){
        if(bonus>0) {
            bonusIcon.setVisibility(View.VISIBLE);
        }else{
            bonusIcon.setVisibility(View.GONE);
        }
        if(isSelected){
            item.setBackground(context.getResources().getDrawable(R.drawable.bg_charge_amount));
            item.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }else{
            item.setBackground(context.getResources().getDrawable(R.drawable.bg_charge_amount_unselected));
            item.setTextColor(context.getResources().getColor(R.color.textPrimaryColorDark));
        }
    }
}
