/*
 * Stand-in for FlycoTabLayout's com.flyco.tablayout.listener.CustomTabEntity,
 * which no registry serves. Written from the app's callers (TabEntity,
 * ChatListActivity, ScheduleActivity): one tab's title and icons.
 */
package com.flyco.tablayout.listener;

public interface CustomTabEntity {

    /** The tab's text, or null for an icon-only tab. */
    String getTabTitle();

    /** Drawable id shown while the tab is selected, or 0 for none. */
    int getTabSelectedIcon();

    /** Drawable id shown while the tab is not selected, or 0 for none. */
    int getTabUnselectedIcon();
}
