package com.example.android.new_nds_study.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.activity.NDClassDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

/**
 * Job 1: buying a paid course from its details page. The order is created on API.realapiurl(), a host no setting
 * redirects; here that request fails locally (the name does not resolve), so no order is made, no payment starts
 * and the course stays unjoined.
 */
public class BuyCourseTest extends OrdersTestBase {

    @Test
    public void paidCourseOrderGoesToFixedHostAndCourseStaysUnjoined() throws Exception {
        openMineTab("13800000001", "123456");
        String before = serverGet("v1/orders/mine/limit/50/page/1");
        Intent intent = new Intent().setClassName("com.example.android.new_nds_study", NDClassDetailsActivity.class.getName());
        intent.putExtra("course_id", "13");
        intent.putExtra("title", "物理直播课");
        intent.putExtra("description", "");
        intent.putExtra("cover", "");
        NDClassDetailsActivity details = open(intent, NDClassDetailsActivity.class);
        waitFor(() -> text(details, R.id.price_details).equals("￥99.00"));
        assertEquals("立即参加", text(details, R.id.addclassuser_text));

        ShadowToast.reset();
        Set<Thread> running = new HashSet<>(Thread.getAllStackTraces().keySet());
        details.findViewById(R.id.addclassuser_text).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvStart).performClick();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!running.contains(t) && t.getName().startsWith("Thread-")) {
                t.join(10_000); // the order request's worker
            }
        }
        waitFor(() -> true);
        assertNull(ShadowToast.getLatestToast());
        assertEquals("立即参加", text(details, R.id.addclassuser_text));
        assertEquals(before, serverGet("v1/orders/mine/limit/50/page/1"));
    }
}
