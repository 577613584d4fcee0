/*
 * Feeds a ViewPager one page per BaseTop item: each page is inflated from item_top_video, shows
 * the item's cover (loaded with Glide) and its title, and reports the item's id to the click
 * listener. addCourseItem appends to mData and mViews together, so the two lists always share
 * indices. instantiateItem later fills the matching mViews slot with the page's top_video view,
 * which callers read through getVideoViewAt.
 */
package com.bravador.tictalk.course.recordCourse.courseList.widget;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bravador.tictalk.R;
import com.bravador.tictalk.course.oneToOneCourse.lessonList.model.BaseTop;

import java.util.ArrayList;
import java.util.List;

public class SlideVideoPagerAdapter extends PagerAdapter {

    /**
     * Holds the top_video child of each page, index-aligned with mData; a slot stays null until
     * its page has been instantiated.
     */
    private List<View> mViews = new ArrayList<>();
    private List<BaseTop> mData = new ArrayList<>();

    private OnViewClickListener onViewClickListener;
    private OnItemClickListener onItemClickListener;

    public interface OnViewClickListener {
        void onItemClick(int position);
    }

    public interface OnItemClickListener {
        void onClick(int courseId);
    }

    /**
     * A null argument is ignored, so this setter never clears a listener that was set earlier.
     */
    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        if (onViewClickListener != null) {
            this.onViewClickListener = onViewClickListener;
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The null placeholder keeps mViews the same size as mData, so mViews.set in instantiateItem
     * has a slot to write; after three calls both lists hold three entries.
     */
    public void addCourseItem(BaseTop top) {
        mViews.add(null);
        mData.add(top);
    }

    /**
     * Returns null for a page that has not been built yet, and destroyItem leaves the slot as it
     * was, so it still holds the last view created for that position.
     */
    public View getVideoViewAt(int position) {
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are matched by their root view, because instantiateItem returns the inflated root
        // itself as the key object.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_top_video, container, false);
        // The id is copied into a final local so the anonymous click handler can use it; the
        // listener is checked only here, so a listener set after a page is built does not reach
        // that page.
        final int videoId = mData.get(position).getId();
        if (onItemClickListener != null) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onClick(videoId);
                }
            });
        }
        // The layout is inflated with attachToRoot false, so the page has to be added to the
        // container by hand here.
        container.addView(convertView);
        bind(mData.get(position), convertView);

        View view = convertView.findViewById(R.id.top_video);
        // The inner top_video view is stored, not the page root that is returned as the key.
        mViews.set(position, view);
        return  convertView;
    }

    private void bind(BaseTop top, View convertView) {

        ImageView imageView = (ImageView) convertView.findViewById(R.id.course_cover);
        Glide.with(convertView.getContext()).load(top.getCover()).into(imageView);

        TextView title = (TextView) convertView.findViewById(R.id.course_title);
        title.setText(top.getTitle());

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }
}
