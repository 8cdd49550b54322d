package com.example.android.new_nds_study.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.condition.activity.MainActivity;
import com.example.android.new_nds_study.condition.activity.PayDetailsActivity;
import com.example.android.new_nds_study.course.activity.NDCoursePackageActivity;
import com.example.android.new_nds_study.course.activity.NDCoursePackageDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Course bundles, from the home tab's bundle strip ("more" tile) to the list, a bundle's details with its
 * courses and order state, and "buy": the order is stored, the code's own notify is refused, it stays unpaid.
 */
public class CoursePackageTest extends OrdersTestBase {

    @Test
    public void bundleListDetailsAndBuyStayUnpaid() throws Exception {
        MainActivity main = logIn();
        RecyclerView strip = main.findViewById(R.id.mRecyCoursePackage);
        waitFor(() -> count(strip) == 6);
        assertEquals("理科全家桶", text(row(strip, 0), R.id.pay_class_text));
        assertEquals("包含2个课程", text(row(strip, 0), R.id.people_num_text));
        strip.scrollToPosition(5); // the "more" tile at the strip's end
        NDCoursePackageActivity all = open(clickOpens(main, row(strip, 5), NDCoursePackageActivity.class), NDCoursePackageActivity.class);

        RecyclerView list = all.findViewById(R.id.classback_recyclerview);
        waitFor(() -> count(list) == 5);
        assertEquals("文科礼包", text(row(list, 1), R.id.pay_class_text));
        assertTrue(serverGet("v1/orders/status/4/22").contains("\"orderid\":\"\""));
        Intent next = clickOpens(all, row(list, 1), NDCoursePackageDetailsActivity.class);
        NDCoursePackageDetailsActivity details = open(next, NDCoursePackageDetailsActivity.class);
        assertEquals("文科礼包", text(details, R.id.ttile_details));
        assertEquals("¥39.00", text(details, R.id.price_details));
        assertEquals("课程(1)", text(details, R.id.classnum));
        RecyclerView courses = details.findViewById(R.id.classback_recyclerview);
        assertEquals("英语阅读", text(row(courses, 0), R.id.classback_title));

        details.findViewById(R.id.addclassuser_text).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvStart).performClick();
        assertEquals("暂不支持购买付费课程包", ShadowToast.getTextOfLatestToast());
        Intent pay = shadowOf(details).getNextStartedActivity();
        assertEquals(PayDetailsActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("39.00", pay.getStringExtra("price"));
        waitFor(() -> {
            try {
                return !serverGet("v1/orders/status/4/22").contains("\"orderid\":\"\"");
            } catch (Exception e) {
                return false;
            }
        });
        long settled = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > settled); // the code's notify goes out and is refused
        assertTrue(serverGet("v1/orders/status/4/22").contains("\"orderstatus\":0"));
        assertEquals("立即购买", text(details, R.id.addclassuser_text));
    }
}
