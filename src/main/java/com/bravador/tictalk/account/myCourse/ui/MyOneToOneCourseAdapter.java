/*
 * Binds each lesson bill to a list row showing the tutor avatar, lesson title, duration, time left
 * and expiry date, plus a call button styled by bundle validity and tutor status. Tapping the call
 * button reports the row position to the registered OnItemClickListener, and tapping the row opens
 * the lesson's detail screen. Each holder binds its row view once, and onBindViewHolder fills the
 * row through that binding.
 */
package com.bravador.tictalk.account.myCourse.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.bravador.tictalk.R;
import com.bravador.tictalk.account.myCourse.model.MyLessonBill;
import com.bravador.tictalk.base.common.TimeUtils;
import com.bravador.tictalk.course.oneToOneCourse.lessondetail.ui.LessonDetailActivity;
import com.bravador.tictalk.databinding.ItemMyPtpLessonBinding;

import java.util.List;

public class MyOneToOneCourseAdapter extends RecyclerView.Adapter<MyOneToOneCourseAdapter.CourseAdapterHolder> {


    /**
     * Held as passed in, not copied, so getItemCount and binding read the caller's list as it
     * stands at that moment.
     */
    private List<MyLessonBill> list;

    /**
     * Shared Picasso tag for every avatar load, so callers can pause, resume or cancel those loads
     * as a group.
     */
    public Object tag = new Object();

    private Context context;
    private OnItemClickListener onItemClickListener;


    public MyOneToOneCourseAdapter(List<MyLessonBill> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * A null argument is ignored, so a listener that is already set cannot be cleared this way.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        if (onItemClickListener != null)
            this.onItemClickListener = onItemClickListener;
    }


    @Override
    public CourseAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_my_ptp_lesson, parent, false);

        return new CourseAdapterHolder(view);
    }


    @Override
    public void onBindViewHolder(final CourseAdapterHolder holder, final int position) {
        final MyLessonBill bill = list.get(position);

        // RGB_565 decodes avatars at two bytes per pixel without alpha, half the memory of
        // ARGB_8888, and the placeholder shows until the image arrives.
        Picasso.with(context)
            .load(bill.getLesson().getTutor().getAvatar())
            .placeholder(R.drawable.video_default_cover)
            .tag(tag)
            .config(Bitmap.Config.RGB_565)
            .into(holder.getBinding().tutorAvatar);


        holder.getBinding().lessonTitle.setText(bill.getLesson().getTitle());
        String lessonLengthString = context.getString(R.string.course_duration) + " " + TimeUtils.secondsToTime(bill.getLesson().getBundle().getDuration());
        String lessonLeftTimeString;
        // A negative time left is shown as 00:00 rather than formatted, so -30 displays 00:00.
        // Otherwise the long value is cast to int before formatting.
        if (bill.getLesson().getBundle().getTimeLeft() < 0) {
            lessonLeftTimeString = context.getString(R.string.left_time) + " " + "00:00";
        } else {
            lessonLeftTimeString = context.getString(R.string.left_time) + " " +
                    TimeUtils.secondsToTime((int)bill.getLesson().getBundle().getTimeLeft());
        }
        holder.getBinding().lessonLeft.setText(lessonLeftTimeString);
        holder.getBinding().lessonLength.setText(lessonLengthString);
        // The expiry is a Unix time that TimeUtils turns into a date, and it is appended to the
        // label with no separating space.
        String str = context.getString(R.string.valid_time) + TimeUtils.
                getDateAndYearByUnixtime(bill.getLesson().getBundle().getExpiredTime());
        holder.getBinding().lessonInvalidTime.setText(str);
        // An invalid bundle gets the offline background and the course_valid text, and the tutor
        // status is not consulted at all.
        if (bill.getLesson().getBundle().isValid() == false) {
            holder.getBinding().callButton.setBackground(context.getResources().getDrawable(R.drawable.dw_tutor_offline));
            holder.getBinding().callButton.setText(R.string.course_valid);
        } else
        // A valid bundle only: tutor status 1, 2 and 3 style the button as online, busy and
        // offline. Any other value leaves the button unchanged.
        switch (bill.getLesson().getTutor().getStatus()) {
            case 1:
                holder.getBinding().callButton.setBackground(context.getResources().getDrawable(R.drawable.dw_tutor_online));
                holder.getBinding().callButton.setText(R.string.call_tutor);
                break;
            case 2:
                holder.getBinding().callButton.setBackground(context.getResources().getDrawable(R.drawable.dw_tutor_busy));
                holder.getBinding().callButton.setText(R.string.tutor_busy);
                break;
            case 3:
                holder.getBinding().callButton.setBackground(context.getResources().getDrawable(R.drawable.dw_tutor_offline));
                holder.getBinding().callButton.setText(R.string.tutor_offline);
                break;
            default:
                break;
        }
        // The position is captured at bind time and handed to the listener set through
        // setOnItemClickListener.
        holder.getBinding().callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position);
            }
        });
        holder.getBinding().rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casting the clicked view's context to Activity requires the list to be inflated
                // with an Activity context.
                Activity activity = (Activity)v.getContext();
                Intent intent = new Intent(activity, LessonDetailActivity.class);
                // The detail screen receives the lesson id under the key key_for_lesson_id.
                intent.putExtra("key_for_lesson_id", bill.getLesson().getId());
                activity.startActivity(intent);
            }
        });
    }




    @Override
    public int getItemCount() {
        return list.size();
    }



    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    class CourseAdapterHolder extends RecyclerView.ViewHolder {

        ItemMyPtpLessonBinding mBinding;

        /**
         * Binding happens once per holder, so rebinding a recycled row reuses this binding instead
         * of looking its views up again.
         */
        public CourseAdapterHolder(View itemView) {
            super(itemView);
            mBinding = DataBindingUtil.bind(itemView);
        }

        public ItemMyPtpLessonBinding getBinding() {
            return mBinding;
        }
    }
}
