/*
 * Supplies a two-page pager whose pages are fragments made by RecordBaseFragment.getInstance from
 * a class, titled by string resources. getItem and getPageTitle both index parallel arrays by page
 * position, so types, stringIds and PAGE_COUNT must keep the same length.
 */
package com.bravador.tictalk.account.profile.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bravador.tictalk.R;
import com.bravador.tictalk.account.profile.ui.RecordBaseFragment;
import com.bravador.tictalk.account.profile.ui.VideoConsumptionRecordFragment;
import com.bravador.tictalk.account.profile.ui.VideoPlayRecordFragment;

public class RecordPagerAdapter extends FragmentPagerAdapter {

    private Context context;

    public RecordPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        // Holding the application context rather than the passed one keeps the adapter from
        // retaining the caller's Activity.
        this.context = context.getApplicationContext();

    }

    /**
     * Must equal the length of both arrays below; a larger value would index past them.
     */
    private static final int PAGE_COUNT = 2;
    private Class[] types = new Class[]{
            VideoPlayRecordFragment.class,
            VideoConsumptionRecordFragment.class
    };
    private int[] stringIds = new int[]{
            R.string.play_record,
            R.string.buy_record
    };

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(stringIds[position]);
    }

    @Override
    public Fragment getItem(int position) {
        return RecordBaseFragment.getInstance(types[position]);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
