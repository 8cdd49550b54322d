package com.example.android.new_nds_study.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.activity.NDEachClassActivity;
import com.example.android.new_nds_study.course.activity.NDInviteActivity;
import com.example.android.new_nds_study.teacher.activity.NDRomote_contorl_Activity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 9: a six-digit invitation code joins a course (code type "1"); a merge code leads to the console (type "2"). */
public class InviteCodeTest extends CourseTestBase {

    private static NDInviteActivity open(String codeType, String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NDInviteActivity.class)
                .putExtra("codeType", codeType).putExtra("isMc", true);
        NDInviteActivity invite = start(intent, NDInviteActivity.class);
        ViewGroup boxes = invite.findViewById(R.id.invite_view);
        ((EditText) boxes.getChildAt(boxes.getChildCount() - 1)).setText(code);
        return invite;
    }

    @Test
    public void courseCodeJoinsAndMergeCodeOpensTheConsole() throws Exception {
        logIn("13900000008", "123456");
        NDInviteActivity invite = open("1", "123456");
        TextView name = invite.findViewById(R.id.invite_name);
        waitFor(() -> name.getText().toString().equals("英语阅读"));
        assertEquals("加入课程成功", ((TextView) invite.findViewById(R.id.invite_tittle)).getText().toString());
        Intent course = clickOpens(invite, invite.findViewById(R.id.invite_btn), NDEachClassActivity.class);
        assertEquals("12", course.getStringExtra("course_id"));
        assertTrue(serverPost("v1/courses/12/users/10008/detail").contains("\"errcode\":0"));

        NDInviteActivity merge = open("2", "654321");
        waitFor(() -> shadowOfPopup() != null);
        TextView title = popup().findViewById(R.id.tv_course_title);
        waitFor(() -> title.getText().length() > 0);
        assertEquals("第三单元 函数", title.getText().toString());
        Intent console = clickOpens(merge, popup().findViewById(R.id.tv_confirm), NDRomote_contorl_Activity.class);
        assertTrue(console.getBooleanExtra("isMc", false));
        assertEquals("示例学校", console.getStringExtra("organizationTitle"));
    }

    private static Object shadowOfPopup() {
        return org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
