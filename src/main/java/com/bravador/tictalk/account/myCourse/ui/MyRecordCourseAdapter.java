/*
 * Binds each purchased recorded course in the list to an item row showing its cover image, title,
 * online date, duration and a price label. The constructor stores the caller's list reference, so
 * the owning fragment changes that list and sends the notify calls itself.
 */
package com.bravador.tictalk.account.myCourse.ui;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.bravador.tictalk.R;
import com.bravador.tictalk.account.myCourse.model.MyCourseBill;
import com.bravador.tictalk.base.common.TimeUtils;
import com.bravador.tictalk.databinding.ItemMyRecordCourseBinding;

import java.util.List;

public class MyRecordCourseAdapter extends RecyclerView.Adapter<MyRecordCourseAdapter.CourseAdapterHolder> {
    private List<MyCourseBill> list;
    private Context context;
    /**
     * Every image request from this adapter is tagged with this object, so Picasso can pause,
     * resume or cancel them together.
     */
    public Object tag = new Object();

    public MyRecordCourseAdapter(List<MyCourseBill> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public CourseAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_record_course, parent, false);
        return new CourseAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(CourseAdapterHolder holder, int position) {
        MyCourseBill bill = list.get(position);
        // RGB_565 uses two bytes per pixel instead of four and has no alpha; the default cover is
        // shown until the image loads.
        Picasso.with(context).load(bill.getCourse().getCover()).placeholder(R.drawable.video_default_cover).tag(tag).config(Bitmap.Config.RGB_565).into(holder.getBinding().courseCover);
        holder.getBinding().courseTitle.setText(bill.getCourse().getTitle());

        // The online time is treated as a Unix timestamp and shown as a date only, with no time of
        // day.
        String string = TimeUtils.unixTimeToDateString(bill.getCourse().getOnLineTime(), "yyyy-MM-dd");
        holder.getBinding().courseInformation.setText(string);

        holder.getBinding().courseDuration.setText(TimeUtils.secondsToTime(bill.getCourse().getDuration()));

        // A fixed purchased label, then the currency sign, then the price; a price of 99 ends in
        // "¥99".
        holder.getBinding().coursePrice.setText("已购买" + "¥" + bill.getCourse().getPrice());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class CourseAdapterHolder extends RecyclerView.ViewHolder {
        ItemMyRecordCourseBinding mBinding;

        public CourseAdapterHolder(View view) {
            super(view);
            // The holder binds the generated layout binding once, so onBindViewHolder reaches the
            // row's views without looking them up again.
            mBinding = DataBindingUtil.bind(view);
        }

        public ItemMyRecordCourseBinding getBinding() {
            return mBinding;
        }
    }
}
