/*
 * Shows a home page with two swipeable tabs. The page comes from a data-bound layout whose view
 * pager is fed by a nested fragment pager adapter, and whose tab layout follows the pager's pages.
 * Tab 0 holds a one-to-one lesson list and tab 1 a recorded course list, and the tab titles come
 * from the same position check.
 */
package com.bravador.tictalk.course.homePage;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravador.tictalk.R;
import com.bravador.tictalk.base.ui.BaseFragment;
import com.bravador.tictalk.course.oneToOneCourse.lessonList.ui.LessonListFragment;
import com.bravador.tictalk.course.recordCourse.courseList.ui.CourseListFragment;
import com.bravador.tictalk.databinding.FragmentHomepageBinding;

public class HomePageFragment extends BaseFragment {

    private FragmentHomepageBinding mBinding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance across configuration changes, so onCreate is not rerun
        // while the view is still rebuilt through onCreateView.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_homepage, container, false);
        // The child fragment manager is used because the pages live inside this fragment, and the
        // adapter is set before the tabs are linked so the tab layout can read both page titles.
        mBinding.chooseCourseViewpager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        mBinding.chooseCourseLayout.setupWithViewPager(mBinding.chooseCourseViewpager);
        return mBinding.getRoot();
    }

    @Override
    protected void startTransaction() {

    }


    class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment;
            switch (position) {
                case 0:
                    fragment = new LessonListFragment();
                    break;

                case 1:
                    fragment = new CourseListFragment();
                    break;

                // Positions other than 0 and 1 fall back to a course list, but getCount only
                // allows 0 and 1.
                default:
                    fragment = new CourseListFragment();
                    break;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Any position other than 0 gets the recorded-course title, matching getItem's
            // fallback.
            return position == 0 ? "一对一课程" : "录播课程";
        }

        @Override
        public int getCount() {
            // Fixed at two pages, matching the two cases in getItem and the two titles.
            return 2;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }
    }
}
