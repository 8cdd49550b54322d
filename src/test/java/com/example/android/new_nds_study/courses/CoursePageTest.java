package com.example.android.new_nds_study.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.activity.ActivityDetailActivity;
import com.example.android.new_nds_study.course.activity.NDCourseDetailsActivity;
import com.example.android.new_nds_study.course.activity.NDEachClassActivity;
import com.example.android.new_nds_study.course.activity.NDOnlineTextActivity;
import com.example.android.new_nds_study.course.activity.NDUnitWebActivity;
import com.example.android.new_nds_study.course.activity.NDTestMentActivity;
import com.example.android.new_nds_study.course.mvp.bean.OperationBean;
import com.example.android.new_nds_study.course.mvp.bean.QuizDetailsBean;
import com.example.android.new_nds_study.condition.activity.PictureDetailActivity;
import com.example.android.new_nds_study.mine.activity.NDPageDetailActivity;
import com.example.android.new_nds_study.mine.mvp.bean.PageBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The course page (as my courses open it): activities, units (page, link, file, assignment, quiz, a PDF downloaded), discussion and homework tabs, and its menu. */
public class CoursePageTest extends CourseTestBase {

    /** The course page as the my-courses row opens it. */
    static NDEachClassActivity openCourse(String courseId, String title, String prenium) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NDEachClassActivity.class);
        intent.putExtra("course_id", courseId);
        intent.putExtra("title", title);
        intent.putExtra("description", "集合与函数");
        intent.putExtra("cover", "");
        intent.putExtra("prenium", prenium);
        return start(intent, NDEachClassActivity.class);
    }

    private static void tab(NDEachClassActivity page, int index) {
        ViewGroup bar = page.findViewById(R.id.eachActivity_tab_bar);
        ((ViewGroup) bar.getChildAt(bar.getChildCount() - 1)).getChildAt(index).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String text(Activity page, int id) {
        View v = page.findViewById(id);
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    @Test
    public void tabsListUnitsActivitiesDiscussionsAndHomework() throws Exception {
        logIn();
        NDEachClassActivity page = openCourse("11", "高一数学", "0");
        assertEquals("高一数学", text(page, R.id.eachclass_title));

        // 活动 (the first tab shown): live, not started, replays
        waitFor(() -> text(page, R.id.tv_reminisce).equals("回看（1）"));
        assertEquals("直播中（1）", text(page, R.id.tv_live));
        assertEquals("未开始（0）", text(page, R.id.tv_note_start));
        RecyclerView events = page.findViewById(R.id.recycler_unit);
        Intent live = clickOpens(page, row(events, 0).findViewById(R.id.line_item), ActivityDetailActivity.class);
        assertEquals("112", live.getStringExtra("unit_id"));

        // 单元: Canvas modules (two headers; no group has more than four items, so no expand footer); a page, a link, a picture file and an assignment open
        tab(page, 0);
        waitFor(() -> count(page.findViewById(R.id.eement_recycler)) == 9);
        RecyclerView units = page.findViewById(R.id.eement_recycler);
        assertEquals(9, count(units));
        Intent text = clickOpens(page, row(units, 2), NDPageDetailActivity.class);
        assertEquals("集合的表示", ((PageBean) text.getSerializableExtra("pagedetail")).getTitle());
        Intent link = clickOpens(page, row(units, 3), NDUnitWebActivity.class);
        assertEquals("集合练习网站", link.getStringExtra("title"));
        Intent picture = clickOpens(page, row(units, 6), PictureDetailActivity.class);
        assertEquals("函数图像.png", picture.getStringExtra("title"));
        Intent assignment = clickOpens(page, row(units, 7), NDOnlineTextActivity.class);
        assertEquals("集合练习", ((OperationBean) assignment.getSerializableExtra("online_text_entry")).getName());
        Intent quiz = clickOpens(page, row(units, 8), NDTestMentActivity.class);
        assertEquals("函数小测", ((QuizDetailsBean) quiz.getSerializableExtra("listdata")).getTitle());
        // a PDF file is downloaded to the phone, then offered to a viewer
        row(units, 1).performClick();
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent viewer = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(viewer.getData().toString().endsWith("/samplestudy/Download/sets.pdf"));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "samplestudy/Download/sets.pdf").length() > 0);

        // 讨论: the discussions in the modules
        tab(page, 2);
        waitFor(() -> text(page, R.id.tlak_size).equals("讨论(1)"));

        // 作业: assignments joined to my submissions
        tab(page, 3);
        waitFor(() -> count(page.findViewById(R.id.job_recycler)) == 2);
        RecyclerView jobs = page.findViewById(R.id.job_recycler);
        assertEquals("已提交", ((TextView) row(jobs, 0).findViewById(R.id.job_state)).getText().toString());
        NDOnlineTextActivity job = start(clickOpens(page, row(jobs, 0), NDOnlineTextActivity.class), NDOnlineTextActivity.class);
        assertEquals("集合练习", text(job, R.id.assignment_title));
        assertEquals("2019年09月05日 20:00:00", text(job, R.id.online_time));

        // the menu
        page.findViewById(R.id.share).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Intent description = clickOpens(page, menu.findViewById(R.id.course_description), NDCourseDetailsActivity.class);
        assertEquals("11", description.getStringExtra("course_id"));

        // another student's 作业 are joined to his own submissions (none yet)
        logIn("13900000009", "123456");
        NDEachClassActivity other = openCourse("11", "高一数学", "0");
        tab(other, 3);
        waitFor(() -> count(other.findViewById(R.id.job_recycler)) == 2);
        assertEquals("未提交", ((TextView) row(other.findViewById(R.id.job_recycler), 0).findViewById(R.id.job_state)).getText().toString());
    }
}
