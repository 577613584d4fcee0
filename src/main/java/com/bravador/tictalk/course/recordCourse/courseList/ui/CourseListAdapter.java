/*
 * Backs a RecyclerView whose first row is a header and whose remaining rows each show one course
 * with its cover, tutor avatar and follow button. The header holds a row of category tags and an
 * auto-sliding pager of top items. Positions are shifted by one: position 0 is the header and
 * position n shows lessonList[n-1]. The fragment is held weakly, and every bind is skipped once it
 * is gone or detach has cleared it; detach also stops the slide timer. Category selection survives
 * header rebinds through selectedIndex and lastSelectedTextView, and SlideHandler advances the
 * pager through a repeating delayed message. Clicks leave through four listener interfaces, and
 * each one is attached only if it was set before the row was bound.
 */
package com.bravador.tictalk.course.recordCourse.courseList.ui;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bravador.tictalk.R;
import com.bravador.tictalk.course.recordCourse.courseList.http.CourseTopsResponse;
import com.bravador.tictalk.course.recordCourse.courseList.model.Course;
import com.bravador.tictalk.course.recordCourse.courseList.widget.SlideVideoPagerAdapter;
import com.bravador.tictalk.course.recordCourse.courseList.widget.SlideVideoPagerTransformer;
import com.bravador.tictalk.databinding.BindingForCategoryAndTopsItem;
import com.bravador.tictalk.databinding.ItemCourseListBinding;
import com.bravador.tictalk.tutor.tutorList.model.TutorSimpleEntity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CourseListAdapter extends RecyclerView.Adapter<CourseListAdapter.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_NORMAL = 1;
    /**
     * The constructor replaces this empty list with the caller's own list instance, so the adapter
     * shows whatever that list holds once the caller notifies it of changes.
     */
    private List<Course> lessonList = new ArrayList<>(); //课程列表
    /**
     * When either list is null, its part of the header is hidden on the next header bind.
     */
    private List<CourseTopsResponse.Top> tops; //轮转图数据
    private List<CourseTopsResponse.Category> categories; //分类标签

    /**
     * Created on the first header bind and reused afterwards; each bind removes the pending
     * message before posting a new one, so at most one slide message is ever pending.
     */
    private SlideHandler slideHandler;
    /**
     * Index of the highlighted category tag. It outlives header rebinds, so the same tag is
     * highlighted when the tag row is rebuilt. lastSelectedTextView points at that tag's current
     * view and is reassigned on each header bind.
     */
    private int selectedIndex = 0;
    private TextView lastSelectedTextView;

    private OnLessonItemClickListener lessonItemClickListener;
    private OnCategoryItemClickListener categoryItemClickListener;
    private OnTopItemClickListener topItemClickListener;
    private OnFollowBtnClickListener onFollowBtnClickListener;

    /**
     * Weak, so the adapter does not keep the fragment alive; once the fragment is collected or
     * detach clears the reference, onBindViewHolder does nothing.
     */
    private Reference<Fragment> reference;

    public CourseListAdapter(List<Course> lessons, Fragment fragment) {
        this.lessonList = lessons;
        reference = new WeakReference<>(fragment);
    }

    private boolean isFragmentAttached() {
        if (reference != null && reference.get() != null) {
            return true;
        }
        return false;
    }

    /**
     * Cancels the pending slide message and drops the fragment reference, after which binds are
     * skipped. The handler object itself, with its pager reference, is kept.
     */
    public void detach(){
        if (slideHandler != null) {
            slideHandler.removeMessages(SlideHandler.SLIDE);
        }
        if (isFragmentAttached()){
            reference.clear();
            reference = null;
        }
    }

    public void setCategories(List<CourseTopsResponse.Category> categories) {
        this.categories = categories;
    }

    public void setTops(List<CourseTopsResponse.Top> tops) {
        this.tops = tops;
    }

    public void setOnFollowBtnClickListener(OnFollowBtnClickListener onFollowBtnClickListener) {
        this.onFollowBtnClickListener = onFollowBtnClickListener;
    }

    public void setLessonItemClickListener(OnLessonItemClickListener  lessonItemClickListener) {
        this.lessonItemClickListener = lessonItemClickListener;
    }

    public void setCategoryItemClickListener(OnCategoryItemClickListener categoryItemClickListener) {
        this.categoryItemClickListener = categoryItemClickListener;
    }

    public void setTopItemClickListener(OnTopItemClickListener topItemClickListener) {
        this.topItemClickListener = topItemClickListener;
    }

    /**
     * Only position 0 is the header, so the header row exists even when lessonList is empty.
     */
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_NORMAL;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = null;
        // Any other view type would leave view null, but getItemViewType only ever returns these
        // two.
        if (viewType == TYPE_HEADER) {
            view = layoutInflater.inflate(R.layout.item_category_and_tops, parent, false);
        } else if (viewType == TYPE_NORMAL) {
            view = layoutInflater.inflate(R.layout.item_course_list, parent, false);
        }
        ViewHolder viewHolder = new ViewHolder(view, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // While the fragment is gone nothing is bound, so a recycled row keeps showing its
        // previous content.
        if (isFragmentAttached()){
            Fragment fragment = reference.get();
            final int itemViewType = holder.getItemViewType();

            if (itemViewType == TYPE_HEADER) {
                final Context context = fragment.getActivity();

                //处理分类标签
                if (categories != null) {
                    holder.headerViewBinding.categoryLayout.setVisibility(View.VISIBLE);
                    // The tag row is rebuilt from scratch on every header bind, so rebinding the
                    // header never duplicates tags.
                    holder.headerViewBinding.categoryLinear.removeAllViews();

                    int count = categories.size();
                    for (int i = 0; i < count; i++) {
                        final int pos = i;
                        final CourseTopsResponse.Category category =categories.get(i);
                        final TextView textView = getCategoryTag(category.getCategory(),
                                holder.headerViewBinding.categoryLinear);
                        // The highlight comes from selectedIndex rather than from any view, so a
                        // rebind restores the user's choice. If selectedIndex is past the end of
                        // the list, no tag is highlighted and lastSelectedTextView keeps the view
                        // it had before.
                        if (i == selectedIndex) {
                            textView.setBackground(
                                    context.getResources().getDrawable(R.drawable.bg_video_category_tag));
                            lastSelectedTextView = textView;
                        }

                        LinearLayout.LayoutParams params =
                                (LinearLayout.LayoutParams) textView.getLayoutParams();
                        // Margins are in pixels. The cast works because the tag was inflated
                        // against the LinearLayout and so received LinearLayout params.
                        params.setMargins(6, 0, 9, 0);
                        holder.headerViewBinding.categoryLinear.addView(textView, i, params);

                        if (categoryItemClickListener != null) {
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Tapping the tag that is already selected does nothing;
                                    // otherwise the highlight moves and the listener receives the
                                    // tapped category.
                                    if (lastSelectedTextView != textView) {
                                        selectedIndex = pos;
                                        handleCategoryTextViewSelected(textView);
                                        categoryItemClickListener.onCategoryItemClick(category);
                                    }
                                }
                            });
                        }
                    }
                } else {
                    holder.headerViewBinding.categoryLayout.setVisibility(View.GONE);
                }

                //处理轮转图数据
                if (tops != null) {
                    holder.headerViewBinding.slideVideoPager.setVisibility(View.VISIBLE);
                    // A fresh pager adapter is built on every header bind, filled from tops in
                    // list order.
                    SlideVideoPagerAdapter slideVideoPagerAdapter = new SlideVideoPagerAdapter();

                    if (topItemClickListener != null) {
                        slideVideoPagerAdapter.setOnItemClickListener(
                                new SlideVideoPagerAdapter.OnItemClickListener() {
                                    @Override
                                    public void onClick(int index) {
                                        topItemClickListener.onTopItemClick(index);
                                    }
                                });
                    }

                    int count = tops.size();
                    for (int i = 0; i < count; i++) {
                        final CourseTopsResponse.Top top = tops.get(i);
                        slideVideoPagerAdapter.addCourseItem(top);
                    }

                    ViewPager viewPager = holder.headerViewBinding.slideVideoPager;
                    SlideVideoPagerTransformer slideVideoPagerTransformer =
                            new SlideVideoPagerTransformer(slideVideoPagerAdapter);
                    viewPager.setAdapter(slideVideoPagerAdapter);
                    viewPager.setPageTransformer(false, slideVideoPagerTransformer);
                    // The offscreen limit equals the number of tops so that every page stays
                    // created; SlideHandler's wrap-around counts pages through the pager's child
                    // views.
                    viewPager.setOffscreenPageLimit(tops.size());
                    holder.headerViewBinding.slideVideoIndicator.setViewPager(viewPager);

                    // On a rebind, the pending slide is cancelled and the existing handler is
                    // retargeted to this holder's pager, so a single timer drives whichever pager
                    // is currently bound.
                    if (slideHandler == null) {
                        slideHandler = new SlideHandler(holder.headerViewBinding.slideVideoPager);
                    } else {
                        slideHandler.removeMessages(SlideHandler.SLIDE);
                        slideHandler.mPager = holder.headerViewBinding.slideVideoPager;
                    }

                    // The first slide comes 2000 ms after a header bind, and SlideHandler then
                    // repeats every 3000 ms.
                    slideHandler.sendEmptyMessageDelayed(SlideHandler.SLIDE, 2000l);
                } else {
                    holder.headerViewBinding.slideVideoPager.setVisibility(View.GONE);
                }
            } else if (itemViewType == TYPE_NORMAL) {

                //处理课程列表数据
                final Course lesson = lessonList.get(position - 1);
                // Course rows are offset by the header, so position 1 shows lessonList[0]. Each
                // course must carry a non-null tutor, because its avatar and follow state are read
                // here.
                final TutorSimpleEntity tutor = lesson.getTutor();
                // Glide is tied to the fragment so that image loads follow its lifecycle; the
                // placeholder shows until the image arrives.
                Glide.with(fragment)
                        .load(lesson.getCover())
                        .placeholder(R.drawable.video_default_cover)
                        .into(holder.itemBinding.courseCover);

                Glide.with(fragment)
                        .load(tutor.getAvatar())
                        .placeholder(R.drawable.default_user_avatar)
                        .into(holder.itemBinding.tutorAvatar);

                holder.itemBinding.setCourse(lesson);
                holder.itemBinding.setTutor(tutor);

                // The button shows the follow state only as it was at bind time; a tap does not
                // change it here but hands the tutor and the button to onFollowBtnClickListener.
                if (tutor.getFollowed()) {
                    holder.itemBinding.followTutor.setBackgroundResource(R.drawable.bg_unfollow_on_course);
                    holder.itemBinding.followTutor.setText(R.string.unfollow);
                } else {
                    holder.itemBinding.followTutor.setBackgroundResource(R.drawable.bg_follow_on_course);
                    holder.itemBinding.followTutor.setText(R.string.follow);
                }

                if (lessonItemClickListener != null) {
                    holder.itemBinding.courseCover.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            lessonItemClickListener.onLessonItemClick(lesson.getId());
                        }
                    });
                }

                if (onFollowBtnClickListener != null) {
                    holder.itemBinding.followTutor.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The cast requires followTutor to be a Button in the item layout.
                            onFollowBtnClickListener.onFollowBtnClick(tutor, (Button)v);
                        }
                    });
                }

            }
        }
    }

    /**
     * Inflates with the row as parent but without attaching to it, so the tag receives
     * LinearLayout params that the caller adjusts before adding the tag itself.
     */
    private TextView getCategoryTag(String category, LinearLayout linearLayout) {
        TextView categoryItem =
                (TextView) LayoutInflater.from(linearLayout.getContext()).inflate(R.layout.item_video_category,
                        linearLayout,
                        false);
        categoryItem.setText(category);
        return categoryItem;
    }

    public interface OnFollowBtnClickListener {
        void onFollowBtnClick(TutorSimpleEntity tutor, Button followBtn);
    }

    public interface OnLessonItemClickListener {
        void onLessonItemClick(int lessonId);
    }

    public interface OnCategoryItemClickListener{
        void onCategoryItemClick(CourseTopsResponse.Category category);
    }

    public interface OnTopItemClickListener {
        void onTopItemClick(int pos);
    }

    /**
     * Moves the highlight by copying the old tag's background onto the new one and clearing the
     * old one, so lastSelectedTextView must already be set by an earlier header bind. Example:
     * with tag 0 highlighted, tapping tag 2 gives tag 2 that background, leaves tag 0 with none,
     * and makes tag 2 the last selected.
     */
    private void handleCategoryTextViewSelected(TextView selectedTextView) {
        selectedTextView.setBackground(lastSelectedTextView.getBackground());
        lastSelectedTextView.setBackground(null);
        lastSelectedTextView = selectedTextView;
    }

    @Override
    public int getItemCount() {
        // The extra row is the header.
        return lessonList.size() + 1;
    }

    /**
     * Holds exactly one binding, chosen by view type, and the other field stays null, so callers
     * must check the view type before using either field.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ItemCourseListBinding itemBinding;
        BindingForCategoryAndTopsItem headerViewBinding;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == TYPE_HEADER) {
                headerViewBinding = DataBindingUtil.bind(itemView);
            } else if (viewType == TYPE_NORMAL) {
                itemBinding = DataBindingUtil.bind(itemView);
            }
        }
    }

    /**
     * Static, so it keeps no hidden reference to the adapter. It uses the looper of the thread
     * that created it, which is the bind thread.
     */
    private static class SlideHandler extends Handler {
        private ViewPager mPager;
        static final int SLIDE = 0;

        SlideHandler(ViewPager viewPager) {
            mPager = viewPager;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == SLIDE) {
                // Advances one page and wraps from the last page to the first, counting pages by
                // the pager's child views. Example: with 4 children and current item 3, index + 1
                // equals 4, so the pager goes back to 0; from item 1 it goes to 2.
                int count = mPager.getChildCount();
                int index = mPager.getCurrentItem();
                if (index + 1 == count) {
                    index = 0;
                } else {
                    index++;
                }
                mPager.setCurrentItem(index, true);

                // The handler reschedules itself, so sliding continues until detach or a header
                // rebind removes the pending message.
                sendEmptyMessageDelayed(SLIDE, 3000l);
            }

        }
    }
}
