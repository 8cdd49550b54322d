package com.example.android.new_nds_study.condition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.condition.activity.MainActivity;
import com.example.android.new_nds_study.condition.activity.NDBuildLiveActivity;
import com.example.android.new_nds_study.condition.activity.NDNewBuildCourseActivity;
import com.example.android.new_nds_study.condition.activity.NDSceneListActivity;
import com.example.android.new_nds_study.condition.mvp.bean.SelectUnitLiveBean;
import com.example.android.new_nds_study.teacher.activity.NDRomote_contorl_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BoxStub;

/** Creating a live activity or a course in the classroom, from the popup's 新建活动 → 现场教学; the class starts in it. */
public class CreateTest extends HomeTestBase {

    /** The teacher (MC of 201教室, no class going on) opens 现场教学 from the popup. */
    private NDSceneListActivity sceneList() throws Exception {
        MainActivity main = openHome(TEACHER, "abc12345");
        View pop = popup(main, false, R.id.tv_user_name);
        pop.findViewById(R.id.btn_new_build_activity).performClick();
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Intent intent = clickOpens(main, sheet.findViewById(R.id.tv_local_teach), NDSceneListActivity.class);
        return Robolectric.buildActivity(NDSceneListActivity.class, intent).setup().get();
    }

    /** Creates the unit on NDBuildLiveActivity and returns the console intent it starts. */
    private static Intent create(NDBuildLiveActivity build) throws InterruptedException {
        build.findViewById(R.id.mBtnCreateActiv).performClick();
        waitFor(() -> shadowOf(build).peekNextStartedActivity() != null);
        Intent console = shadowOf(build).getNextStartedActivity();
        assertEquals(NDRomote_contorl_Activity.class.getName(), console.getComponent().getClassName());
        return console;
    }

    @Test
    public void liveActivityIsCreatedForMyCourseInThisClassroom() throws Exception {
        NDSceneListActivity scenes = sceneList();
        RecyclerView courses = scenes.findViewById(R.id.mRecyScene);
        waitFor(() -> count(courses) > 0);
        // 高一物理: the courses whose activities other tests count are left alone (one store of units)
        int physics = 0;
        while (!((TextView) row(courses, physics).findViewById(R.id.mTvCourseTitle)).getText().toString().equals("高一物理")) {
            physics++;
        }
        Intent intent = clickOpens(scenes, row(courses, physics), NDBuildLiveActivity.class);
        assertTrue(intent.getBooleanExtra("isMc", false));

        NDBuildLiveActivity build = Robolectric.buildActivity(NDBuildLiveActivity.class, intent).setup().get();
        assertEquals("2小时", ((TextView) build.findViewById(R.id.mEditTime)).getText().toString());
        ((EditText) build.findViewById(R.id.mEditTitle)).setText("第五单元 复习");
        Intent console = create(build);
        SelectUnitLiveBean unit = (SelectUnitLiveBean) console.getSerializableExtra("SelectUnitLiveBean");
        assertEquals("第五单元 复习", unit.getData().getTitle());
        assertEquals(intent.getStringExtra("course_id"), unit.getData().getCourse_id());
        assertTrue(console.getBooleanExtra("isMc", false));
        // 列表最后一项（直播活动）也把主持人身份带过去
        assertTrue(clickOpens(scenes, scenes.findViewById(R.id.mLineItemLast), NDBuildLiveActivity.class).getBooleanExtra("isMc", false));

        // 上课 on the console: the classroom's box takes the new unit into class and the console joins it
        BoxStub box = BoxStub.current;
        box.received.clear();
        ActivityController<NDRomote_contorl_Activity> remote = Robolectric.buildActivity(NDRomote_contorl_Activity.class, console).setup();
        try {
            remote.get().findViewById(R.id.conttrol_imag_classing).performClick();
            waitFor(() -> box.received.toString().contains("\"act\":\"1\""));
            assertTrue(box.inClass);
            assertEquals(unit.getData().getUnit_id(), box.room.get("unit_id").getAsString());
            assertTrue(box.received.toString(), box.received.toString().contains("\"uid\":\"10002\""));
        } finally {
            remote.pause().stop().destroy();
        }
    }

    @Test
    public void courseIsCreatedThenAnActivityInIt() throws Exception {
        NDSceneListActivity scenes = sceneList();
        Intent intent = clickOpens(scenes, scenes.findViewById(R.id.tv_new_build_course), NDNewBuildCourseActivity.class);
        NDNewBuildCourseActivity course = Robolectric.buildActivity(NDNewBuildCourseActivity.class, intent).setup().get();
        ((EditText) course.findViewById(R.id.edit_course_name)).setText("高一数学竞赛培优班第一期春季学期周末晚间"); // 20 Chinese characters are allowed
        course.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        View done = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Intent next = clickOpens(course, done.findViewById(R.id.tv_continue_create_course_activity), NDBuildLiveActivity.class);
        assertTrue(next.getBooleanExtra("isMc", false));

        Intent console = create(Robolectric.buildActivity(NDBuildLiveActivity.class, next).setup().get());
        assertEquals(next.getStringExtra("course_id"), ((SelectUnitLiveBean) console.getSerializableExtra("SelectUnitLiveBean")).getData().getCourse_id());
    }

    @Test
    public void courseNameIsCheckedHereAndForDuplicatesOnTheServer() throws Exception {
        NDSceneListActivity scenes = sceneList();
        Intent intent = clickOpens(scenes, scenes.findViewById(R.id.tv_new_build_course), NDNewBuildCourseActivity.class);
        NDNewBuildCourseActivity course = Robolectric.buildActivity(NDNewBuildCourseActivity.class, intent).setup().get();
        EditText name = course.findViewById(R.id.edit_course_name);

        name.setText("   ");
        course.findViewById(R.id.tv_confirm).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("请设置名称", ((TextView) tip.findViewById(R.id.mTvMessage)).getText().toString());
        name.setText("一二三四五六七八九十一二三四五六七八九十一");
        course.findViewById(R.id.tv_confirm).performClick();
        tip = ShadowDialog.getLatestDialog();
        assertEquals("名字超过长度，不可超过20个中文或40个英文", ((TextView) tip.findViewById(R.id.mTvMessage)).getText().toString());

        name.setText("高一物理");
        course.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "课程名称已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("课程名称已存在", ShadowToast.getTextOfLatestToast());
    }
}
