package com.example.android.new_nds_study.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.condition.activity.MainActivity;
import com.example.android.new_nds_study.course.activity.NDClassDetailsActivity;
import com.example.android.new_nds_study.course.activity.NDInviteActivity;
import com.example.android.new_nds_study.util.Dialog.Detail_Dialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The gates the other course tests rest on: unpublished courses, closed courses, unknown invitation codes. */
public class CourseChecksTest extends CourseTestBase {

    @Test
    public void unpublishedCourseDoesNotOpen() throws Exception {
        MainActivity main = logIn("13800000002", "abc12345");
        ((TabLayout) main.findViewById(R.id.main_tab)).getTabAt(1).select();
        waitFor(() -> main.findViewById(R.id.classing_recyclerview_2) != null);
        RecyclerView courses = main.findViewById(R.id.classing_recyclerview_2);
        waitFor(() -> count(courses) >= 5);
        assertEquals("高二数学（筹备中）", ((TextView) row(courses, 4).findViewById(R.id.title_classlist)).getText().toString());
        row(courses, 4).performClick();
        waitFor(() -> "该课程暂未发布".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("该课程暂未发布", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void closedCourseCannotBeJoined() throws Exception {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NDClassDetailsActivity.class)
                .putExtra("course_id", "14").putExtra("title", "化学实验室");
        NDClassDetailsActivity details = start(intent, NDClassDetailsActivity.class);
        waitFor(() -> ((TextView) details.findViewById(R.id.ttile_details)).getText().toString().equals("化学实验室"));
        details.findViewById(R.id.addclassuser_text).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvStart).performClick();
        waitFor(() -> "该课未向非成员开放，您无法参加!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("该课未向非成员开放，您无法参加!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void unknownInvitationCodeShowsTheServerMessage() throws Exception {
        logIn();
        NDInviteActivity invite = start(new Intent(RuntimeEnvironment.getApplication(), NDInviteActivity.class)
                .putExtra("codeType", "1"), NDInviteActivity.class);
        ViewGroup boxes = invite.findViewById(R.id.invite_view);
        ((EditText) boxes.getChildAt(boxes.getChildCount() - 1)).setText("999999");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof Detail_Dialog);
        assertEquals("邀请码不存在", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.mTvMessage)).getText().toString());
    }
}
