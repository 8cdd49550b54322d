package com.example.android.new_nds_study.teaching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.condition.activity.MainActivity;
import com.example.android.new_nds_study.course.activity.NDEachClassActivity;
import com.example.android.new_nds_study.course.activity.NDLivingRoomActivity;
import com.example.android.new_nds_study.course.activity.teacherNewBuildCourse.NDNewBuildCourseListActivity;
import com.example.android.new_nds_study.course.activity.teacherNewBuildLive.NDTeacherNewBuildLivesActivity;
import com.example.android.new_nds_study.courses.CourseTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A new live broadcast in one of my courses (高一物理), listed in its 活动 tab, then started in the teacher's live room. */
public class NewLiveTest extends CourseTestBase {

    @Test
    public void createsALiveAndStartsItInTheRoom() throws Exception {
        MainActivity main = logIn("13800000002", "abc12345");
        ((TabLayout) main.findViewById(R.id.main_tab)).getTabAt(1).select();
        waitFor(() -> main.findViewById(R.id.add_new_course) != null);
        main.findViewById(R.id.add_new_course).performClick();
        NDNewBuildCourseListActivity courses = start(clickOpens(main, popup().findViewById(R.id.tv_new_live),
                NDNewBuildCourseListActivity.class), NDNewBuildCourseListActivity.class);
        RecyclerView list = courses.findViewById(R.id.mRecyScene);
        waitFor(() -> count(list) > 0);
        int physics = 0;
        while (!((TextView) row(list, physics).findViewById(R.id.mTvCourseTitle)).getText().toString().equals("高一物理")) {
            physics++;
        }
        Intent form = clickOpens(courses, row(list, physics), NDTeacherNewBuildLivesActivity.class);
        String courseId = form.getStringExtra("course_id");
        NDTeacherNewBuildLivesActivity lives = start(form, NDTeacherNewBuildLivesActivity.class);

        EditText name = lives.findViewById(R.id.edit_live_name);
        name.setText("");
        lives.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请设置名称", ShadowToast.getTextOfLatestToast());
        name.setText("三角函数答疑");
        lives.findViewById(R.id.tv_live_time).performClick();
        popup().findViewById(R.id.tv_ok).performClick();
        assertEquals("2小时", ((TextView) lives.findViewById(R.id.tv_live_time)).getText().toString());
        Intent roomIntent = clickOpens(lives, lives.findViewById(R.id.tv_confirm), NDLivingRoomActivity.class);
        assertTrue(roomIntent.getBooleanExtra("isTeacher", false));
        assertEquals(courseId, roomIntent.getStringExtra("course_id"));

        // the course's 活动 tab lists the new live (the last of those not started) and opens its room
        Intent coursePage = new Intent(RuntimeEnvironment.getApplication(), NDEachClassActivity.class)
                .putExtra("course_id", courseId).putExtra("title", "高一物理").putExtra("prenium", "0");
        NDEachClassActivity course = start(coursePage, NDEachClassActivity.class);
        waitFor(() -> count(course.findViewById(R.id.recycler_unit)) > 1);
        RecyclerView events = course.findViewById(R.id.recycler_unit);
        View live = row(events, count(events) - 1);
        assertEquals("三角函数答疑", ((TextView) live.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("在线直播", ((TextView) live.findViewById(R.id.tv_class_room)).getText().toString());
        assertTrue(clickOpens(course, live.findViewById(R.id.line_item), NDLivingRoomActivity.class).getBooleanExtra("isTeacher", false));

        // the teacher's room: not started yet, 3-2-1, then live on the teacher's picture; no likes yet
        NDLivingRoomActivity room = start(roomIntent, NDLivingRoomActivity.class);
        assertEquals("三角函数答疑", ((TextView) room.findViewById(R.id.liveing_title)).getText().toString());
        waitFor(() -> room.findViewById(R.id.bg_nostarting).getVisibility() == View.VISIBLE);
        assertEquals("0", ((TextView) room.findViewById(R.id.living_count)).getText().toString());
        LiveRoomTest.click(room, R.id.living_start);
        waitFor(() -> room.findViewById(R.id.ll_living).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, room.findViewById(R.id.bg_nostarting).getVisibility());
        assertEquals(View.VISIBLE, room.findViewById(R.id.teacher_surfaceview).getVisibility());
    }
}
