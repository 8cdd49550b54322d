package com.example.android.new_nds_study.courses;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.activity.NDClassDetailsActivity;
import com.example.android.new_nds_study.course.activity.NDEachClassActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A course's details page (as the course lists open it) and joining a free course (小刚, 10009). */
public class ClassDetailsTest extends CourseTestBase {

    private NDClassDetailsActivity open(String courseId, String title) {
        Intent intent = new Intent().setClassName("com.example.android.new_nds_study", NDClassDetailsActivity.class.getName());
        intent.putExtra("course_id", courseId);
        intent.putExtra("title", title);
        intent.putExtra("description", "");
        intent.putExtra("cover", "");
        return start(intent, NDClassDetailsActivity.class);
    }

    private static String text(NDClassDetailsActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void freeCourseShowsDetailsAndJoins() throws Exception {
        logIn("13900000009", "123456");
        NDClassDetailsActivity details = open("12", "英语阅读");
        // the page and its details tab load with their own requests
        waitFor(() -> text(details, R.id.ttile_details).equals("英语阅读") && text(details, R.id.details_time).length() > 0);
        assertEquals("立即参加", text(details, R.id.addclassuser_text));
        assertEquals("免费", text(details, R.id.price_details));
        assertEquals("本课程无周期", text(details, R.id.details_time));
        assertEquals("每周一篇英文短文精读", text(details, R.id.introduce_text));
        RecyclerView teachers = details.findViewById(R.id.details_recycler);
        assertEquals(1, count(teachers));
        waitFor(() -> ((TextView) details.findViewById(R.id.activity_number)).getText().length() > 0);
        assertEquals("授课方式:在线（1）直播（0）", text(details, R.id.activity_number));

        details.findViewById(R.id.addclassuser_text).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.mTvStart).performClick();
        waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        Intent page = shadowOf(details).getNextStartedActivity();
        assertEquals(NDEachClassActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("12", page.getStringExtra("course_id"));

        // now a member: the same page offers to enter the course
        NDClassDetailsActivity again = open("12", "英语阅读");
        waitFor(() -> text(again, R.id.addclassuser_text).equals("进入课程"));
    }
}
