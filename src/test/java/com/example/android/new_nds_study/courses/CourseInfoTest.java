package com.example.android.new_nds_study.courses;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.activity.NDCourseBulletinActivity;
import com.example.android.new_nds_study.course.activity.NDCourseDetailsActivity;
import com.example.android.new_nds_study.course.activity.NDCourseEvaluationActivity;
import com.example.android.new_nds_study.course.activity.NDCoursePeopleActivity;
import com.example.android.new_nds_study.course.activity.NDEachClassActivity;

import org.junit.Test;

/** The course page's menu: description, reviews (summary, sort orders), members, announcements. */
public class CourseInfoTest extends CourseTestBase {

    private static Intent menu(NDEachClassActivity page, int item, Class<? extends android.app.Activity> cls) throws Exception {
        page.findViewById(R.id.share).performClick();
        return clickOpens(page, popup().findViewById(item), cls);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void descriptionReviewsMembersAndAnnouncements() throws Exception {
        logIn();
        NDEachClassActivity page = CoursePageTest.openCourse("11", "高一数学", "0");

        NDCourseDetailsActivity description = start(menu(page, R.id.course_description, NDCourseDetailsActivity.class), NDCourseDetailsActivity.class);
        waitFor(() -> text(description.getWindow().getDecorView(), R.id.course_des_ttile).equals("高一数学"));
        assertEquals("免费", text(description.getWindow().getDecorView(), R.id.course_des_free));

        NDCourseEvaluationActivity reviews = start(menu(page, R.id.course_evaluation, NDCourseEvaluationActivity.class), NDCourseEvaluationActivity.class);
        RecyclerView list = reviews.findViewById(R.id.recycler_eva);
        waitFor(() -> count(list) == 3 && text(reviews.getWindow().getDecorView(), R.id.number).equals("4.0"));
        assertEquals("评价 (3)", text(reviews.getWindow().getDecorView(), R.id.eva_eva));
        assertEquals("新用户", text(row(list, 0), R.id.name_eva));
        reviews.findViewById(R.id.sort_eva).performClick();
        ((ListView) popup()).performItemClick(null, 1, 1);
        waitFor(() -> text(row((RecyclerView) reviews.findViewById(R.id.recycler_eva), 0), R.id.name_eva).equals("李老师"));

        NDCoursePeopleActivity members = start(menu(page, R.id.course_member, NDCoursePeopleActivity.class), NDCoursePeopleActivity.class);
        RecyclerView people = members.findViewById(R.id.recycler_mamber);
        waitFor(() -> count(people) == 2);
        assertEquals("小明", text(row(people, 0), R.id.menber_nickname));

        NDCourseBulletinActivity notices = start(menu(page, R.id.Course_announcement, NDCourseBulletinActivity.class), NDCourseBulletinActivity.class);
        RecyclerView anns = notices.findViewById(R.id.ann_recycler);
        waitFor(() -> count(anns) == 1);
        assertEquals("期中考试安排", text(row(anns, 0), R.id.ann_title));
        assertEquals("11月5日上午考试 请带好文具", text(row(anns, 0), R.id.ann_content));
    }
}
