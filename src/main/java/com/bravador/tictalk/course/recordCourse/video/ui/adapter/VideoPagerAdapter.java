/*
 * Supplies a ViewPager with two pages for one video: an introduction page at position 0 and a
 * comments page for any other position. Both pages are created for the same video id and take
 * their titles from string resources. The adapter keeps the fragments it creates so callers can
 * reach them through the getters.
 */
package com.bravador.tictalk.course.recordCourse.video.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bravador.tictalk.R;
import com.bravador.tictalk.course.recordCourse.video.ui.VideoBaseFragment;
import com.bravador.tictalk.course.recordCourse.video.ui.VideoCommentsFragment;
import com.bravador.tictalk.course.recordCourse.video.ui.VideoDetailFragment;

public class VideoPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    private int videoId;
    /**
     * Both fields stay null until getItem has built the page at that position.
     */
    private VideoDetailFragment videoDetailFragment ;
    private VideoCommentsFragment videoCommentsFragment;

    public VideoDetailFragment getVideoDetailFragment() {
        return videoDetailFragment;
    }

    public VideoCommentsFragment getVideoCommentsFragment() {
        return videoCommentsFragment;
    }

    public VideoPagerAdapter(FragmentManager fm,Context context,int videoId) {
        super(fm);
        this.context = context;
        this.videoId = videoId;
    }

    /**
     * Indexed by page position, so its length must match PAGE_COUNT; getPageTitle does no bounds
     * check.
     */
    private int[] titleIds = new int[]{
            R.string.video_intro,
            R.string.comment
    };
    
    private static final int PAGE_COUNT = 2;
    @Override
    public Fragment getItem(int position) {

        VideoBaseFragment fragment;
        // Any position other than 0 yields the comments page, and each call replaces the stored
        // reference.
        if(position == 0){
            videoDetailFragment = VideoBaseFragment.getInstance(VideoDetailFragment.class,videoId);
            fragment = videoDetailFragment;
        }else {
            videoCommentsFragment = VideoBaseFragment.getInstance(VideoCommentsFragment.class,videoId);
            fragment = videoCommentsFragment;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(titleIds[position]);
    }
}
