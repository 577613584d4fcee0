package com.bravador.tictalk.app.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.bravador.tictalk.R;
import com.bravador.tictalk.account.profile.ui.UserProfileFragment;
import com.bravador.tictalk.course.homePage.HomePageFragment;
import com.bravador.tictalk.session.im.recentContact.ui.RecentContactListFragment;
import com.bravador.tictalk.tutor.tutorList.event.FilterTabClickEvent;
import com.bravador.tictalk.tutor.tutorList.ui.TutorGridFragment;

import de.greenrobot.event.EventBus;

/**
 * The main screen: four tabs (tutors, courses, messages, me). Each tab's fragment is added to the
 * container once and lives as long as the screen, shown while its tab is selected, so its event
 * subscribers keep running. Tapping the tutors tab again opens the tutor filter.
 */
public class MainActivity extends AppCompatActivity {
    private static final String[] TAB_TITLES = {"老师", "课程", "消息", "我的"};

    private final Fragment[] tabFragments = new Fragment[TAB_TITLES.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < TAB_TITLES.length; i++) {
            // A recreated screen gets its fragments back from the manager.
            tabFragments[i] = manager.findFragmentByTag(TAB_TITLES[i]);
            if (tabFragments[i] == null) {
                tabFragments[i] = getTabFragment(i);
                transaction.add(R.id.container, tabFragments[i], TAB_TITLES[i]);
            }
            transaction.hide(tabFragments[i]);
        }
        transaction.commit();

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // Added before the tabs, so selecting the first tab already shows its fragment.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                getSupportFragmentManager().beginTransaction()
                        .show(tabFragments[tab.getPosition()])
                        .commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                getSupportFragmentManager().beginTransaction()
                        .hide(tabFragments[tab.getPosition()])
                        .commit();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    EventBus.getDefault().post(new FilterTabClickEvent());
                }
            }
        });
        for (String title : TAB_TITLES) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
    }

    private Fragment getTabFragment(int position) {
        switch (position) {
            case 0:
                return new TutorGridFragment();
            case 1:
                return new HomePageFragment();
            case 2:
                return new RecentContactListFragment();
            default:
                return new UserProfileFragment();
        }
    }
}
