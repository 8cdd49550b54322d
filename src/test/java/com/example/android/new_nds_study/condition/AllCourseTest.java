package com.example.android.new_nds_study.condition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.condition.activity.MainActivity;
import com.example.android.new_nds_study.condition.activity.NDAllCourseActivity;
import com.example.android.new_nds_study.condition.activity.NDBuildLiveActivity;
import com.example.android.new_nds_study.condition.activity.NDSceneListActivity;
import com.example.android.new_nds_study.condition.mvp.bean.SelectUnitLiveBean;
import com.example.android.new_nds_study.course.activity.ActivityDetailActivity;
import com.example.android.new_nds_study.teacher.activity.NDRomote_contorl_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** One day's courses of the classroom (NDAllCourseActivity), opened from the popup's 全部 icon. */
public class AllCourseTest extends HomeTestBase {

    private NDAllCourseActivity allCourses(String phone, String password, boolean inClass) throws Exception {
        MainActivity main = openHome(phone, password);
        View pop = popup(main, inClass, inClass ? R.id.mTvUnitTitle : R.id.mTvClassRoom);
        Intent intent = clickOpens(main, pop.findViewById(R.id.mIvAllPlan), NDAllCourseActivity.class);
        NDAllCourseActivity all = Robolectric.buildActivity(NDAllCourseActivity.class, intent).setup().get();
        RecyclerView list = all.findViewById(R.id.mRecyArrange);
        waitFor(() -> count(list) >= 3); // then the units other tests add to the classroom today
        return all;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void teacherCopiesAnEndedCourseWithNewDuration() throws Exception {
        NDAllCourseActivity all = allCourses(TEACHER, "abc12345", false);
        assertEquals("201教室", ((TextView) all.findViewById(R.id.mTvClassRoomTitle)).getText().toString());
        RecyclerView list = all.findViewById(R.id.mRecyArrange);
        assertEquals("正在进行", text(row(list, 0), R.id.mTvStatus));
        assertEquals("已结束", text(row(list, 1), R.id.mTvStatus));
        assertEquals("第二单元 集合", text(row(list, 1), R.id.mTvUnitTitle));

        row(list, 1).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.mBtnCopyAndCreate) != null);
        View pick = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pick.findViewById(R.id.mBtnCopyAndCreate).performClick();
        waitFor(() -> shadowOf(all).peekNextStartedActivity() != null);
        Intent console = shadowOf(all).getNextStartedActivity();
        assertEquals(NDRomote_contorl_Activity.class.getName(), console.getComponent().getClassName());
        SelectUnitLiveBean copy = (SelectUnitLiveBean) console.getSerializableExtra("SelectUnitLiveBean");
        assertEquals("第二单元 集合", copy.getData().getTitle());
        assertEquals("1", copy.getData().getStatus());
        assertTrue(!"503".equals(copy.getData().getUnit_id()));
        assertTrue(console.getBooleanExtra("isMc", false));

        // 只看我的
        all.findViewById(R.id.tv_look_me).performClick();
        assertEquals("全部", ((TextView) all.findViewById(R.id.tv_look_me)).getText().toString());
    }

    @Test
    public void createActivityHandsThePermissionsOnToTheSceneList() throws Exception {
        NDAllCourseActivity all = allCourses(TEACHER, "abc12345", false);
        Intent intent = clickOpens(all, all.findViewById(R.id.mBtnCreateActiv), NDSceneListActivity.class);
        NDSceneListActivity scenes = start(intent, NDSceneListActivity.class);
        RecyclerView courses = scenes.findViewById(R.id.mRecyScene);
        waitFor(() -> count(courses) > 0);
        assertTrue(clickOpens(scenes, row(courses, 0), NDBuildLiveActivity.class).getBooleanExtra("isMc", false));
    }

    /** 张助教 teaches 201 here and 304 in another organisation, and learns in 303: only 201 is offered. */
    @Test
    public void createActivityListsOnlyTheCoursesITeachHere() throws Exception {
        NDAllCourseActivity all = allCourses("13700000030", "123456", false);
        Intent intent = clickOpens(all, all.findViewById(R.id.mBtnCreateActiv), NDSceneListActivity.class);
        RecyclerView courses = start(intent, NDSceneListActivity.class).findViewById(R.id.mRecyScene);
        waitFor(() -> count(courses) > 0);
        assertEquals(1, count(courses));
        assertEquals("高一数学", text(row(courses, 0), R.id.mTvCourseTitle));
    }

    @Test
    public void studentJoinsRunningCourseButNotOthersWhileAClassGoesOn() throws Exception {
        NDAllCourseActivity all = allCourses(STUDENT, "123456", true);
        RecyclerView list = all.findViewById(R.id.mRecyArrange);
        row(list, 2).performClick();
        assertEquals("当前有课程正在进行", ShadowToast.getTextOfLatestToast());

        row(list, 0).performClick();
        waitFor(() -> shadowOf(all).peekNextStartedActivity() != null);
        Intent join = shadowOf(all).getNextStartedActivity();
        assertEquals(ActivityDetailActivity.class.getName(), join.getComponent().getClassName());
        assertEquals("501", join.getStringExtra("unit_id"));
        assertEquals("live_out", join.getStringExtra("lives"));

        // 周历换到下周的一天：教室里那天没有课
        ViewGroup week = all.findViewById(R.id.weekCalendar);
        ((ViewGroup) week.getChildAt(0)).getChildAt(2).performClick();
        ((ViewGroup) week.getChildAt(1)).getChildAt(0).performClick();
        waitFor(() -> all.findViewById(R.id.mLineNoData).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, all.findViewById(R.id.mLineNoData).getVisibility());
    }
}
