/*
 * Feeds a RecyclerView whose position 0 is a header and whose later positions are lesson rows, so
 * a lesson's index is its adapter position minus one. The header holds category tags and an
 * auto-sliding pager of top lessons. Callers pass in the lesson list and the owning fragment, then
 * set categories, tops and click listeners before binding. Each bind reads the fragment through a
 * weak reference and does nothing once detach has cleared it. The selected category index and its
 * TextView are state shared by header binding and tag clicks, and a static Handler keeps advancing
 * the pager until detach removes its queued message.
 */
package com.bravador.tictalk.course.oneToOneCourse.base;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bravador.tictalk.R;
import com.bravador.tictalk.base.common.ResourceUtils;
import com.bravador.tictalk.course.oneToOneCourse.lessonList.http.LessonTopsResponse;
import com.bravador.tictalk.course.oneToOneCourse.lessonList.model.Lesson;
import com.bravador.tictalk.course.recordCourse.courseList.widget.SlideVideoPagerAdapter;
import com.bravador.tictalk.course.recordCourse.courseList.widget.SlideVideoPagerTransformer;
import com.bravador.tictalk.databinding.BindingForCategoryAndTopsItem;
import com.bravador.tictalk.databinding.ItemLessonListBinding;
import com.bravador.tictalk.tutor.tutorDetail.model.TutorDetail;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LessonListAdapter extends RecyclerView.Adapter<LessonListAdapter.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_NORMAL = 1;

    private List<LessonTopsResponse.Category> categories;
    private List<LessonTopsResponse.TopLesson> tops;
    /**
     * Captured when a header view is inflated, so it is null until then and is replaced if the
     * header is inflated again.
     */
    private LinearLayout tagsContainer;

    /**
     * The constructor replaces this with the caller's own list, so later changes the caller makes
     * to it show up after a notify.
     */
    private List<Lesson> lessonList = new ArrayList<>();

    private OnLessonItemClickListener lessonItemClickListener;
    private OnCategoryItemClickListener categoryItemClickListener;
    private OnTopItemClickListener topItemClickListener;

    /**
     * Index into categories of the highlighted tag; it starts at the first tag and changes only
     * when a different tag is clicked.
     */
    private int selectedIndex = 0;

    /**
     * Weak, so the adapter does not keep the fragment alive; it becomes null after detach.
     */
    private Reference<Fragment> reference;
    /**
     * The tag that currently shows the highlight background; clicking another tag moves that
     * background to it.
     */
    private TextView lastSelectedTextView;

    private SlideHandler slideHandler;


    public LessonListAdapter(List<Lesson> lessonList, Fragment fragment) {
        this.lessonList = lessonList;
        this.reference = new WeakReference<>(fragment);
    }

    private boolean isFragmentAttached() {
        return reference != null && reference.get() != null;
    }

    /**
     * Stops the slide loop by dropping the queued SLIDE message, then drops the fragment
     * reference, after which every bind returns early.
     */
    public void detach() {
        if (slideHandler != null) {
            slideHandler.removeMessages(SlideHandler.SLIDE);
        }
        if (isFragmentAttached()) {
            reference.clear();
            reference = null;
        }
    }

    public void setCategories(List<LessonTopsResponse.Category> categories) {
        this.categories = categories;
    }

    public void setTops(List<LessonTopsResponse.TopLesson> tops) {
        this.tops = tops;
    }

    /**
     * Returns the children of the selected category, not the top-level list, so categories must be
     * set and must contain selectedIndex.
     */
    public List<LessonTopsResponse.Category> getCategories() {
        return categories.get(selectedIndex).getChildren();
    }

    public List<LessonTopsResponse.TopLesson> getTops() {
        return tops;
    }

    public LinearLayout getTagsContainer() {
        return tagsContainer;
    }

    public void setLessonItemClickListener(OnLessonItemClickListener lessonItemClickListener) {
        this.lessonItemClickListener = lessonItemClickListener;
    }

    public void setCategoryItemClickListener(OnCategoryItemClickListener categoryItemClickListener) {
        this.categoryItemClickListener = categoryItemClickListener;
    }

    public void setTopItemClickListener(OnTopItemClickListener topItemClickListener) {
        this.topItemClickListener = topItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other position is a lesson row.
        return position == 0 ? TYPE_HEADER : TYPE_NORMAL;
    }

    @Override
    public LessonListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = null;

        if (viewType == TYPE_HEADER) {
            view = layoutInflater.inflate(R.layout.item_category_and_tops, parent, false);
            // Kept so callers can reach the tag row through getTagsContainer.
            tagsContainer = (LinearLayout) view.findViewById(R.id.category_linear);
        } else if (viewType == TYPE_NORMAL) {
            view = layoutInflater.inflate(R.layout.item_lesson_list, parent, false);

        }
        return new LessonListAdapter.ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(final LessonListAdapter.ViewHolder holder, int position) {
        // After detach, or once the fragment has been collected, rows are left unbound.
        if (!isFragmentAttached()) {
            return;
        }
        Fragment fragment = reference.get();

        int pos = holder.getItemViewType();
        if (pos == TYPE_HEADER) {
            holder.headerViewBinding.categoryLayout.setVisibility(View.VISIBLE);

            Context context = fragment.getActivity();

            if (categories != null) {
                // Tags are rebuilt from scratch on each header bind, so repeated binds do not
                // duplicate them.
                holder.headerViewBinding.categoryLinear.removeAllViews();

                for (int i = 0, size = categories.size(); i < size; i++) {
                    final LessonTopsResponse.Category category = categories.get(i);
                    final TextView textView = getCategoryTag(category.getCategory(), holder.headerViewBinding.categoryLinear);
                    int index = i;
                    // Only the tag at selectedIndex gets the highlight drawable; later clicks pass
                    // that same drawable object from tag to tag.
                    if (i == selectedIndex) {
                        textView.setBackground(context.getResources().getDrawable(R.drawable.bg_video_category_tag));
                        lastSelectedTextView = textView;
                    }

                    LinearLayout.LayoutParams params =
                            (LinearLayout.LayoutParams) textView.getLayoutParams();
                    // Margins are raw pixels: 6 on the left and 9 on the right.
                    params.setMargins(6,0,9,0);
                    holder.headerViewBinding.categoryLinear.addView(textView, index, params);

                    // A click handler is attached only if the listener was set before this bind.
                    if (categoryItemClickListener != null) {
                        final int pos1 = i;
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Clicking the tag that is already highlighted does nothing;
                                // otherwise the index, the highlight and the listener are updated
                                // in that order.
                                if (textView != lastSelectedTextView) {
                                    selectedIndex = pos1;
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


            if (tops != null) {
                holder.headerViewBinding.slideVideoPager.setVisibility(View.VISIBLE);

                // A fresh pager adapter is built on every header bind and filled with the tops in
                // list order.
                SlideVideoPagerAdapter slideVideoPagerAdapter = new SlideVideoPagerAdapter();
                if (topItemClickListener != null) {
                    slideVideoPagerAdapter.setOnItemClickListener(new SlideVideoPagerAdapter.OnItemClickListener() {
                        @Override
                        public void onClick(int position) {
                            topItemClickListener.onTopItemClick(position);
                        }
                    });
                }
                for (int i = 0, size = tops.size(); i < size; i++) {
                    slideVideoPagerAdapter.addCourseItem(tops.get(i));
                }

                ViewPager viewPager = holder.headerViewBinding.slideVideoPager;
                SlideVideoPagerTransformer transformer = new SlideVideoPagerTransformer(slideVideoPagerAdapter);

                viewPager.setAdapter(slideVideoPagerAdapter);
                viewPager.setPageTransformer(false, transformer);
                // Keeps every top page alive; for example, 5 tops keep up to 5 pages on each side
                // of the current one.
                viewPager.setOffscreenPageLimit(tops.size());

                // The indicator is linked after the adapter is set so it sees the pages.
                holder.headerViewBinding.slideVideoIndicator.setViewPager(viewPager);

                // One handler serves the adapter's lifetime and drives the pager just bound. A
                // pending slide is removed before rescheduling so rebinds do not stack timers. The
                // first slide comes after 2 s, and the following ones every 3 s.
                if (slideHandler == null) {
                    slideHandler = new SlideHandler(holder.headerViewBinding.slideVideoPager);
                } else {
                    slideHandler.removeMessages(SlideHandler.SLIDE);
                    slideHandler.mPager = holder.headerViewBinding.slideVideoPager;
                }
                slideHandler.sendEmptyMessageDelayed(SlideHandler.SLIDE, 2000);
            } else {
                holder.headerViewBinding.slideVideoPager.setVisibility(View.GONE);
            }

        } else if (pos == TYPE_NORMAL) {
            // Row position 1 shows lessonList[0], since position 0 is the header.
            final Lesson lesson = lessonList.get(position - 1);
            final TutorDetail tutor = lesson.getTutor();

            // Glide loads are tied to the fragment, and the placeholders show until each image
            // arrives.
            Glide.with(fragment)
                    .load(lesson.getCover())
                    .placeholder(R.drawable.video_default_cover)
                    .into(holder.itemBinding.lessonCover);
            Glide.with(fragment)
                    .load(tutor.getAvatar())
                    .placeholder(R.drawable.default_user_avatar)
                    .into(holder.itemBinding.lessonAvatar);

            holder.itemBinding.setLesson(lesson);
            holder.itemBinding.setTutor(tutor);
            // The purchase count is followed by a localized suffix, for example 12 followed by the
            // person_buy string.
            holder.itemBinding.lessonBuyerNumber.setText(lesson.getPurchaseAmount() + ResourceUtils.getString(R.string.person_buy));

            if (lessonItemClickListener != null) {
                // The lesson is captured per row, so each click reports that row's lesson id.
                holder.itemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lessonItemClickListener.onLessonItemClick(lesson.getId());
                    }
                });
            }
        }

    }

    private TextView getCategoryTag(String cate, LinearLayout linearLayout) {
        LayoutInflater inflater = LayoutInflater.from(linearLayout.getContext());
        TextView textView = (TextView) inflater.inflate(R.layout.item_video_category, linearLayout, false);
        textView.setText(cate);
        return textView;
    }

    /**
     * Moves the highlight by handing the old tag's background to the new tag and clearing the old
     * one. It needs lastSelectedTextView, which header binding sets when selectedIndex is within
     * categories.
     */
    private void handleCategoryTextViewSelected(TextView selectedTextView) {
        selectedTextView.setBackground(lastSelectedTextView.getBackground());
        lastSelectedTextView.setBackground(null);

        lastSelectedTextView = selectedTextView;
    }

    @Override
    public int getItemCount() {
        // One extra item for the header, so an empty lesson list still shows the header.
        return lessonList.size() + 1;
    }

    public interface OnLessonItemClickListener {
        void onLessonItemClick(int lessonId);
    }

    public interface OnCategoryItemClickListener {
        void onCategoryItemClick(LessonTopsResponse.Category category);
    }

    public interface OnTopItemClickListener {
        void onTopItemClick(int position);
    }

    /**
     * Static, so it holds no reference to the adapter. Each SLIDE message moves the pager one page
     * and queues the next one. It is built with no looper argument, so it runs on the thread that
     * first bound the header.
     */
    private static class SlideHandler extends Handler {
        static final int SLIDE = 0;
        private ViewPager mPager;

        SlideHandler(ViewPager pager) {
            this.mPager = pager;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SLIDE) {
                // The pager's child view count serves as the page count for wrapping: with 3
                // children, current 2 wraps to 0, while current 1 goes to 2.
                int count = mPager.getChildCount();
                int cur = mPager.getCurrentItem();
                if (cur + 1 == count) {
                    cur = 0;
                } else {
                    ++cur;
                }
                mPager.setCurrentItem(cur, true);
                // Reschedules itself, so the loop runs until detach or a rebind removes the
                // pending message.
                sendEmptyMessageDelayed(SLIDE, 3000);
            }
        }
    }

    /**
     * Each holder sets only the binding that matches its view type; the other stays null.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemLessonListBinding itemBinding;
        BindingForCategoryAndTopsItem headerViewBinding;

        public ViewHolder(View itemView, int type) {
            super(itemView);
            if (type == TYPE_HEADER) {
                headerViewBinding = DataBindingUtil.bind(itemView);
            } else if (type == TYPE_NORMAL) {
                itemBinding = DataBindingUtil.bind(itemView);
            }
        }
    }

}
