package com.example.android.new_nds_study.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.activity.NDEachClassActivity;
import com.example.android.new_nds_study.course.activity.share.NDShareStudentCourseActivity;
import com.example.android.new_nds_study.course.activity.share.NDShareTeacherCourseActivity;
import com.example.android.new_nds_study.network.JsonURL;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.image.BufferedImage;
import java.net.URL;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Share a course from the course page's menu: the student page, and the teacher page with its invitation code. */
public class ShareCourseTest extends CourseTestBase {

    @Test
    public void studentPageAndTeacherInvitationCode() throws Exception {
        logIn();
        NDEachClassActivity page = CoursePageTest.openCourse("11", "高一数学", "0");
        page.findViewById(R.id.share).performClick();
        Intent student = clickOpens(page, popup().findViewById(R.id.fp_linear_sharetoWeixin), NDShareStudentCourseActivity.class);
        assertEquals("11", student.getStringExtra("course_id"));
        assertEquals("集合与函数", student.getStringExtra("content"));
        // its QR image (the app's own URL for it) holds the course's share link
        NDShareStudentCourseActivity share = start(student, NDShareStudentCourseActivity.class);
        waitFor(() -> ((ImageView) share.findViewById(R.id.iv_qr)).getDrawable() != null);
        BufferedImage qr = ImageIO.read(new URL(JsonURL.getQrCode("11")));
        int[] pixels = qr.getRGB(0, 0, qr.getWidth(), qr.getHeight(), null, 0, qr.getWidth());
        assertEquals(server.url() + "api/user/wxlogin?courseId=11&state=1", new QRCodeReader().decode(new BinaryBitmap(
                new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());

        // the teacher's page (same extras) asks for the course's invitation code
        logIn("13800000002", "abc12345");
        NDShareTeacherCourseActivity teacher = start(new Intent(student).setClass(RuntimeEnvironment.getApplication(),
                NDShareTeacherCourseActivity.class), NDShareTeacherCourseActivity.class);
        TextView code = teacher.findViewById(R.id.tv_course_invitation_code);
        waitFor(() -> code.getText().length() > 0);
        // the number depends on how many codes other tests had generated before (one server per JVM)
        assertTrue(code.getText().toString().matches("课程邀请码 :  2\\d{5}"));
        code.performClick();
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code.getText().toString().substring(9), clip.getText().toString());
        teacher.findViewById(R.id.tv_share_wechat_link).performClick();
    }
}
