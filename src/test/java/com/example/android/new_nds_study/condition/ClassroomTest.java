package com.example.android.new_nds_study.condition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.condition.activity.MainActivity;
import com.example.android.new_nds_study.condition.activity.NDAllCourseActivity;
import com.example.android.new_nds_study.condition.activity.NDSceneListActivity;
import com.example.android.new_nds_study.condition.mvp.bean.SelectUnitLiveBean;
import com.example.android.new_nds_study.course.activity.ActivityDetailActivity;
import com.example.android.new_nds_study.course.activity.NDClassDetailsActivity;
import com.example.android.new_nds_study.course.activity.NDInviteActivity;
import com.example.android.new_nds_study.teacher.activity.NDRomote_contorl_Activity;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The on-site classroom popup of the home tab, opened when the app finds the classroom box (201教室). */
public class ClassroomTest extends HomeTestBase {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void classGoingOnOpensPopupAndStudentJoinsIt() throws Exception {
        MainActivity main = openHome(STUDENT, "123456");
        View pop = popup(main, true, R.id.mTvUnitTitle);
        assertEquals("201教室", text(pop, R.id.mTvClassRoom));
        assertEquals("第三单元 函数", text(pop, R.id.mTvUnitTitle));
        assertEquals("李老师 老师的课程", text(pop, R.id.mTvCourseTeacher));
        assertEquals(View.VISIBLE, pop.findViewById(R.id.ll_status_be_being).getVisibility());

        Intent join = clickOpens(main, pop.findViewById(R.id.mBtnAllCourse), ActivityDetailActivity.class);
        assertEquals("501", join.getStringExtra("unit_id"));
        assertEquals("live_out", join.getStringExtra("lives"));
    }

    @Test
    public void teacherOfClassGoingOnGetsConsoleAsMc() throws Exception {
        MainActivity main = openHome(TEACHER, "abc12345");
        View pop = popup(main, true, R.id.mTvUnitTitle);
        Intent console = clickOpens(main, pop.findViewById(R.id.mBtnAllCourse), NDRomote_contorl_Activity.class);
        assertEquals("501", console.getStringExtra("unit_id"));
        assertTrue(console.getBooleanExtra("isMc", false));
        assertEquals("第三单元 函数", ((SelectUnitLiveBean) console.getSerializableExtra("SelectUnitLiveBean")).getData().getTitle());
    }

    @Test
    public void nonMemberGetsTheCourseDetails() throws Exception {
        MainActivity main = openHome("13900000011", "654321");
        View pop = popup(main, true, R.id.mTvUnitTitle);
        Intent details = clickOpens(main, pop.findViewById(R.id.mBtnAllCourse), NDClassDetailsActivity.class);
        assertEquals("201", details.getStringExtra("course_id"));
        assertEquals("501", details.getStringExtra("unit_id"));
        assertEquals("高一数学", details.getStringExtra("title"));
    }

    @Test
    public void noClassYetTeacherStartsBookedActivityOrCreatesOne() throws Exception {
        MainActivity main = openHome(TEACHER, "abc12345");
        View pop = popup(main, false, R.id.tv_user_name);
        assertEquals("李老师，欢迎", text(pop, R.id.tv_user_name));
        RecyclerView booked = pop.findViewById(R.id.recy_user_class);
        waitFor(() -> count(booked) >= 1); // then the activities other tests create in the classroom
        assertEquals("第四单元 数列", text(row(booked, 0), R.id.mTvUnitTitle));
        assertEquals(View.VISIBLE, pop.findViewById(R.id.btn_new_build_activity).getVisibility());

        Intent start = clickOpens(main, row(booked, 0), NDRomote_contorl_Activity.class);
        assertEquals("504", start.getStringExtra("unit_id"));
        assertTrue(start.getBooleanExtra("isMc", false));

        // 新建活动：现场教学带上权限，并班交给邀请码页
        pop.findViewById(R.id.btn_new_build_activity).performClick();
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Intent local = clickOpens(main, sheet.findViewById(R.id.tv_local_teach), NDSceneListActivity.class);
        assertEquals(4, ((ArrayList<?>) local.getSerializableExtra("permissionList")).size());
        pop.findViewById(R.id.btn_new_build_activity).performClick();
        sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Intent merge = clickOpens(main, sheet.findViewById(R.id.tv_join_class), NDInviteActivity.class);
        assertEquals("2", merge.getStringExtra("codeType"));

        Intent all = clickOpens(main, pop.findViewById(R.id.mIvAllPlan), NDAllCourseActivity.class);
        assertEquals(NDAllCourseActivity.class.getName(), all.getComponent().getClassName());
    }
}
