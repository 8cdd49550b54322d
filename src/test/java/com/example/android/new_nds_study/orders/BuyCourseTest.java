package com.example.android.new_nds_study.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.activity.NDClassDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Buying a paid course from its details page (赵干事, who has no order of it yet). The order is made on
 * API.realapiurl(), which the settings point here; WeChat pay answers unpaid, so the order stays unpaid and the
 * course unjoined.
 */
public class BuyCourseTest extends OrdersTestBase {

    @Test
    public void paidCourseMakesAnUnpaidOrderAndCourseStaysUnjoined() throws Exception {
        openMineTab("13700000031", "123456");
        assertTrue(serverGet("v1/orders/status/2/13").contains("\"orderid\":\"\""));
        Intent intent = new Intent().setClassName("com.example.android.new_nds_study", NDClassDetailsActivity.class.getName());
        intent.putExtra("course_id", "13");
        intent.putExtra("title", "物理直播课");
        intent.putExtra("description", "");
        intent.putExtra("cover", "");
        NDClassDetailsActivity details = open(intent, NDClassDetailsActivity.class);
        waitFor(() -> text(details, R.id.price_details).equals("￥99.00"));
        assertEquals("立即参加", text(details, R.id.addclassuser_text));

        ShadowToast.reset();
        details.findViewById(R.id.addclassuser_text).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvStart).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("商户号该产品权限未开通，请前往商户平台>产品中心检查后重试", ShadowToast.getTextOfLatestToast());
        assertEquals("立即参加", text(details, R.id.addclassuser_text));
        String state = serverGet("v1/orders/status/2/13");
        assertTrue(state, state.contains("\"orderstatus\":0") && !state.contains("\"orderid\":\"\""));
    }
}
