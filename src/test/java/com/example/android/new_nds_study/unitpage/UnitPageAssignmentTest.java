package com.example.android.new_nds_study.unitpage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.activity.NDEachClassActivity;
import com.example.android.new_nds_study.course.activity.NDOnlineTextActivity;
import com.example.android.new_nds_study.course.activity.NDQuiztextActivity;
import com.example.android.new_nds_study.course.activity.NDTestMentActivity;
import com.example.android.new_nds_study.course.activity.NDUploadFilesActivity;
import com.example.android.new_nds_study.courses.CourseTestBase;
import com.example.android.new_nds_study.network.API;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 小刚 (a student of course 14) hands in an online-text assignment from the course page; quiz and upload info pages. */
public class UnitPageAssignmentTest extends CourseTestBase {

    @Test
    public void handsInOnlineTextAndShowsInfoPages() throws Exception {
        NDEachClassActivity page = openCourse14();
        tab(page, 0);
        RecyclerView units = page.findViewById(R.id.eement_recycler);
        waitFor(() -> count(units) == 4);
        NDOnlineTextActivity report = start(clickOpens(page, row(units, 1), NDOnlineTextActivity.class), NDOnlineTextActivity.class);
        assertEquals("中和实验报告", text(report, R.id.assignment_title));
        assertEquals("提交类型: 在线文本", text(report, R.id.assignment_data_type));
        assertEquals("待完成", text(report, R.id.assignment_state)); // no lock time
        report.findViewById(R.id.btn_send_msg).performClick();
        assertEquals("请输入答案", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.edit_online)).setText("溶液由红色变为无色");
        // the server out of reach: the hand-in fails with a word, and can be tried again
        API.writeapiurl("http://127.0.0.1:1/");
        report.findViewById(R.id.btn_send_msg).performClick();
        waitFor(() -> "提交失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("提交失败，请重试", ShadowToast.getTextOfLatestToast());
        API.writeapiurl(server.url());
        report.findViewById(R.id.btn_send_msg).performClick();
        waitFor(() -> text(report, R.id.assignment_state).equals("已完成"));
        assertEquals(View.VISIBLE, report.findViewById(R.id.relate_online).getVisibility());
        assertEquals("溶液由红色变为无色", text(report, R.id.online_body));

        Intent opened = clickOpens(page, row(units, 2), NDTestMentActivity.class);
        NDTestMentActivity quiz = start(opened, NDTestMentActivity.class);
        assertEquals("实验安全小测", text(quiz, R.id.assignment_title));
        assertEquals("待完成", text(quiz, R.id.assignment_state));
        // the older quiz page reads the same extra
        NDQuiztextActivity older = start(opened.setClass(page, NDQuiztextActivity.class), NDQuiztextActivity.class);
        assertEquals("实验安全小测", text(older, R.id.assignment_title));
        assertEquals("待完成", text(older, R.id.assignment_state));

        // 作业: the report is handed in on the server; the photo assignment's info page
        tab(page, 3);
        RecyclerView jobs = page.findViewById(R.id.job_recycler);
        waitFor(() -> count(jobs) == 3);
        assertEquals("已提交", ((TextView) row(jobs, 0).findViewById(R.id.job_state)).getText().toString());
        NDUploadFilesActivity photos = start(clickOpens(page, row(jobs, 2), NDUploadFilesActivity.class), NDUploadFilesActivity.class);
        assertEquals("实验照片", text(photos, R.id.assignment_data_title));
        assertEquals("提交类型: 上传文件", text(photos, R.id.assignment_data_type));
        assertEquals("待完成", text(photos, R.id.assignment_state));
    }

    /** An assignment past its lock time shows expired and offers no answer box. */
    @Test
    public void lockedAssignmentTakesNoAnswer() throws Exception {
        NDEachClassActivity page = openCourse14();
        tab(page, 3);
        RecyclerView jobs = page.findViewById(R.id.job_recycler);
        waitFor(() -> count(jobs) == 3);
        NDOnlineTextActivity notes = start(clickOpens(page, row(jobs, 1), NDOnlineTextActivity.class), NDOnlineTextActivity.class);
        assertEquals("已过期", text(notes, R.id.assignment_state));
        assertEquals(View.GONE, notes.findViewById(R.id.online_linears).getVisibility());
        assertEquals(View.VISIBLE, notes.findViewById(R.id.outtime_linear).getVisibility());
        // as if opened before the lock time: the server refuses the answer, and the screen says so
        ((EditText) notes.findViewById(R.id.edit_online)).setText("笔记");
        notes.findViewById(R.id.btn_send_msg).performClick();
        waitFor(() -> "提交失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("提交失败，请重试", ShadowToast.getTextOfLatestToast());
    }

    /** Logs 小刚 in and opens course 14 the way a my-courses row does. */
    private NDEachClassActivity openCourse14() throws Exception {
        logIn("13900000009", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NDEachClassActivity.class);
        intent.putExtra("course_id", "14").putExtra("title", "化学实验室").putExtra("description", "只对班级成员开放")
                .putExtra("cover", "").putExtra("prenium", "0");
        return start(intent, NDEachClassActivity.class);
    }

    private static void tab(NDEachClassActivity page, int index) {
        ViewGroup bar = page.findViewById(R.id.eachActivity_tab_bar);
        ((ViewGroup) bar.getChildAt(bar.getChildCount() - 1)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
