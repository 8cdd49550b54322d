package com.example.android.new_nds_study.teaching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.condition.activity.MainActivity;
import com.example.android.new_nds_study.course.activity.NDClassDetailsActivity;
import com.example.android.new_nds_study.course.activity.NDEachClassActivity;
import com.example.android.new_nds_study.course.activity.NDInviteActivity;
import com.example.android.new_nds_study.course.activity.teacherNewBuildCourse.NDTeacherNewBuildCourseActivity;
import com.example.android.new_nds_study.course.activity.teacherNewBuildCourse.NDTeacherNewBuildCourseSuccessActivity;
import com.example.android.new_nds_study.courses.CourseTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The teacher creates a course from the courses tab's "+" popup; the success page shows its code and opens it.
 * A student (小刚) then sees its details, joins it by the code and finds it among his courses.
 */
public class NewCourseTest extends CourseTestBase {

    @Test
    public void createsACourseAndOpensItsPage() throws Exception {
        MainActivity main = logIn("13800000002", "abc12345");
        ((TabLayout) main.findViewById(R.id.main_tab)).getTabAt(1).select();
        waitFor(() -> main.findViewById(R.id.add_new_course) != null);
        main.findViewById(R.id.add_new_course).performClick();
        NDTeacherNewBuildCourseActivity form = start(clickOpens(main, popup().findViewById(R.id.tv_new_course),
                NDTeacherNewBuildCourseActivity.class), NDTeacherNewBuildCourseActivity.class);

        ((EditText) form.findViewById(R.id.edit_course_name)).setText("立体几何");
        form.findViewById(R.id.tv_create_and_issue).performClick();
        assertEquals("请选择学校", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.tv_belong_school).performClick();
        RecyclerView schools = popup().findViewById(R.id.rv_organization);
        row(schools, 0).findViewById(R.id.tv_organization).performClick();
        assertEquals("示例学校", ((TextView) form.findViewById(R.id.tv_belong_school)).getText().toString());

        form.findViewById(R.id.tv_create_and_issue).performClick();
        waitFor(() -> popup().findViewById(R.id.tv_confirm) != null);
        Intent success = clickOpens(form, popup().findViewById(R.id.tv_confirm), NDTeacherNewBuildCourseSuccessActivity.class);
        assertEquals("立体几何", success.getStringExtra("title"));

        NDTeacherNewBuildCourseSuccessActivity page = start(success, NDTeacherNewBuildCourseSuccessActivity.class);
        TextView code = page.findViewById(R.id.tv_course_invitation_code);
        waitFor(() -> code.getText().toString().startsWith("课程邀请码"));
        code.performClick();
        ClipboardManager cm = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(code.getText().toString().endsWith(cm.getText().toString()));
        Intent course = clickOpens(page, page.findViewById(R.id.tv_confirm), NDEachClassActivity.class);
        String courseId = success.getStringExtra("course_id");
        assertEquals(courseId, course.getStringExtra("course_id"));

        MainActivity student = logIn("13900000009", "123456");
        NDClassDetailsActivity details = start(new Intent(RuntimeEnvironment.getApplication(), NDClassDetailsActivity.class)
                .putExtra("course_id", courseId).putExtra("title", "立体几何"), NDClassDetailsActivity.class);
        waitFor(() -> ((TextView) details.findViewById(R.id.price_details)).getText().toString().equals("免费"));
        assertEquals("立即参加", ((TextView) details.findViewById(R.id.addclassuser_text)).getText().toString());
        NDInviteActivity invite = enterCode("1", cm.getText().toString());
        waitFor(() -> ((TextView) invite.findViewById(R.id.invite_name)).getText().toString().equals("立体几何"));
        ((TabLayout) student.findViewById(R.id.main_tab)).getTabAt(1).select();
        waitFor(() -> student.findViewById(R.id.classing_recyclerview_2) != null);
        RecyclerView mine = student.findViewById(R.id.classing_recyclerview_2);
        waitFor(() -> count(mine) > 0 && ((TextView) row(mine, count(mine) - 1).findViewById(R.id.title_classlist)).getText().toString().equals("立体几何"));
    }
}
