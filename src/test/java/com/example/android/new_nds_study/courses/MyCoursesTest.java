package com.example.android.new_nds_study.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.condition.activity.MainActivity;
import com.example.android.new_nds_study.course.activity.ActivityDetailActivity;
import com.example.android.new_nds_study.course.activity.NDEachClassActivity;
import com.example.android.new_nds_study.course.activity.teacherNewBuildCourse.NDTeacherNewBuildCourseActivity;
import com.example.android.new_nds_study.log_in.activity.LoginActivity;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The courses tab lists my courses (11, and home's 201 and 601) and my ongoing units (501, 504, 112); each row opens its page. */
public class MyCoursesTest extends CourseTestBase {

    @Test
    public void coursesTabListsMyCoursesAndUnits() throws Exception {
        MainActivity main = logIn();
        ((TabLayout) main.findViewById(R.id.main_tab)).getTabAt(1).select();
        waitFor(() -> main.findViewById(R.id.classing_recyclerview_2) != null);
        RecyclerView courses = main.findViewById(R.id.classing_recyclerview_2);
        RecyclerView units = main.findViewById(R.id.classf_remote);
        waitFor(() -> count(courses) == 3 && count(units) >= 3); // then the units other tests add to my courses

        TextView title = row(courses, 0).findViewById(R.id.title_classlist);
        assertEquals("高一数学", title.getText().toString());
        Intent course = clickOpens(main, row(courses, 0).findViewById(R.id.classlist), NDEachClassActivity.class);
        assertEquals("11", course.getStringExtra("course_id"));
        assertEquals("高一数学", course.getStringExtra("title"));
        assertEquals("0", course.getStringExtra("prenium"));

        assertEquals("第二单元 函数", ((TextView) row(units, 2).findViewById(R.id.message_classlist_remote)).getText().toString());
        assertEquals("进行中", ((TextView) row(units, 2).findViewById(R.id.live_status)).getText().toString());
        Intent unit = clickOpens(main, row(units, 2).findViewById(R.id.classlist_remote), ActivityDetailActivity.class);
        assertEquals("112", unit.getStringExtra("unit_id"));
        assertEquals("live_out", unit.getStringExtra("lives"));

        // "+": a new course or a new live broadcast
        main.findViewById(R.id.add_new_course).performClick();
        clickOpens(main, popup().findViewById(R.id.tv_new_course), NDTeacherNewBuildCourseActivity.class);
    }

    /** The session expired: the server answers 401 with the token phrase, the tab takes its error path and log-in opens. */
    @Test
    public void expiredSessionSendsTheUserBackToLogIn() throws Exception {
        MainActivity main = logIn();
        server.expireToken(NDUserTool.getInstance().getLoginBean().getData().getAccess_token());
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // forget the screens started before
        }
        ((TabLayout) main.findViewById(R.id.main_tab)).getTabAt(1).select();
        BooleanSupplier failed = () -> ShadowLog.getLogsForTag("ClassListModle").stream().anyMatch(l -> "failure: 401".equals(l.msg));
        waitFor(failed);
        assertTrue(failed.getAsBoolean());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
