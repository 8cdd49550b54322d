package com.example.android.new_nds_study.courses;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.activity.NDAllCourseListActivity;
import com.example.android.new_nds_study.course.activity.NDClassDetailsActivity;
import com.example.android.new_nds_study.course.activity.NDEachClassActivity;
import com.example.android.new_nds_study.util.Singleton;

import org.junit.Test;
import org.robolectric.Robolectric;

/** All courses and one tab per category (the home tab's "more" link opens the screen, no extras). */
public class BrowseCoursesTest extends CourseTestBase {

    /** The list on the pager's current page (FragmentPagerAdapter tags its pages by position). */
    private static RecyclerView pageList(NDAllCourseListActivity activity, int id) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        Fragment page = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + pager.getCurrentItem());
        return page == null || page.getView() == null ? null : (RecyclerView) page.getView().findViewById(id);
    }

    @Test
    public void categoriesAndPriceFilter() throws Exception {
        logIn();
        Singleton.getInstance().setPremium("");
        NDAllCourseListActivity activity = Robolectric.buildActivity(NDAllCourseListActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.tablayout) != null && ((TabLayout) activity.findViewById(R.id.tablayout)).getTabCount() == 4);
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        assertEquals("全部", tabs.getTabAt(0).getText().toString());
        assertEquals("科学", tabs.getTabAt(3).getText().toString());

        // the published courses of course.json (those that other tests create come after them)
        waitFor(() -> count(pageList(activity, R.id.classing_recyclerview)) >= 12);
        RecyclerView all = pageList(activity, R.id.classing_recyclerview);
        assertEquals("高一数学", ((TextView) row(all, 0).findViewById(R.id.title_classlist)).getText().toString());
        assertEquals(View.VISIBLE, row(all, 0).findViewById(R.id.addok_classlist).getVisibility());
        assertEquals("99.00", ((TextView) row(all, 2).findViewById(R.id.classing_price)).getText().toString());
        Intent joined = clickOpens(activity, row(all, 0), NDEachClassActivity.class);
        assertEquals("11", joined.getStringExtra("course_id"));
        Intent other = clickOpens(activity, row(all, 2), NDClassDetailsActivity.class);
        assertEquals("13", other.getStringExtra("course_id"));

        // free only, then the 科学 tab: its paid course is left out
        activity.findViewById(R.id.gv_free).performClick();
        TabLayout.Tab science = tabs.getTabAt(3);
        activity.findViewById(R.id.processed_commit).performClick();
        waitFor(() -> tabs.getTabAt(3) != science);
        tabs.getTabAt(3).select();
        waitFor(() -> count(pageList(activity, R.id.open_class_recycler)) == 1);
        RecyclerView free = pageList(activity, R.id.open_class_recycler);
        assertEquals("化学实验室", ((TextView) row(free, 0).findViewById(R.id.open_class_title)).getText().toString());
        Singleton.getInstance().setPremium("");
    }
}
