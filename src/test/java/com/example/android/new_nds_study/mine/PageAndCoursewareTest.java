package com.example.android.new_nds_study.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.mine.activity.NDCoursePlayerActivity;
import com.example.android.new_nds_study.mine.activity.NDCoursewareActivity;
import com.example.android.new_nds_study.mine.activity.NDPageDetailActivity;
import com.example.android.new_nds_study.mine.mvp.bean.PageBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * A course page, opened with the PageBean that the course's units hand over; the courseware list
 * (which nothing in the app starts) opens the player.
 */
public class PageAndCoursewareTest extends MineTestBase {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void coursePageShowsItsContent() throws Exception {
        PageBean page = new com.google.gson.Gson().fromJson("{\"title\":\"课程须知\",\"url\":\"ke-cheng-xu-zhi\","
                + "\"created_at\":\"2019-05-01T08:00:00Z\",\"body\":\"请按时完成作业\"}", PageBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NDPageDetailActivity.class).putExtra("pagedetail", page);
        NDPageDetailActivity screen = Robolectric.buildActivity(NDPageDetailActivity.class, intent).setup().get();
        assertEquals("课程须知", text(screen, R.id.pagedetail_title));
        assertEquals("ke-cheng-xu-zhi", text(screen, R.id.pagedetail_haeader));
        assertEquals("请按时完成作业", text(screen, R.id.pagedetail_body));
    }

    @Test
    public void coursewareOpensThePlayer() throws Exception {
        NDCoursewareActivity list = Robolectric.buildActivity(NDCoursewareActivity.class).setup().get();
        android.support.v7.widget.RecyclerView items = list.findViewById(R.id.courseware_recy);
        assertEquals(1, count(items));
        start(clickOpens(list, row(items, 0).findViewById(R.id.course_lin), NDCoursePlayerActivity.class), NDCoursePlayerActivity.class);
    }
}
