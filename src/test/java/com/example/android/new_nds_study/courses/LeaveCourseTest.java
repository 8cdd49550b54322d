package com.example.android.new_nds_study.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.activity.NDEachClassActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Leave a course from the course page's menu (小丽, 10010, a student of course 12). */
public class LeaveCourseTest extends CourseTestBase {

    private static void leave(NDEachClassActivity page) {
        page.findViewById(R.id.share).performClick();
        popup().findViewById(R.id.course_withdrawal).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvStart).performClick();
    }

    @Test
    public void freeCourseIsLeftButAPaidOneIsNot() throws Exception {
        logIn("13900000010", "123456");
        NDEachClassActivity paid = CoursePageTest.openCourse("12", "英语阅读", "1");
        leave(paid);
        assertEquals("付费课程暂不支持退出!", ShadowToast.getTextOfLatestToast());
        assertFalse(paid.isFinishing());
        assertTrue(serverPost("v1/courses/12/users/10010/detail").contains("\"errcode\":0"));

        NDEachClassActivity page = CoursePageTest.openCourse("12", "英语阅读", "0");
        leave(page);
        waitFor(page::isFinishing);
        assertTrue(page.isFinishing());
        assertTrue(serverPost("v1/courses/12/users/10010/detail").contains("\"errcode\":12315"));
    }
}
