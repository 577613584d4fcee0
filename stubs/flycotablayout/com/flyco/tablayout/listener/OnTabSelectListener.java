/*
 * Stand-in for FlycoTabLayout's com.flyco.tablayout.listener.OnTabSelectListener,
 * which no registry serves. Written from the app's callers (ChatListActivity,
 * ScheduleActivity), which implement both methods.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    /** A tab other than the current one was tapped and is now selected. */
    void onTabSelect(int position);

    /** The tab that was already selected was tapped again. */
    void onTabReselect(int position);
}
