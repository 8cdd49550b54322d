package com.example.android.new_nds_study.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.mine.activity.order.NDMyOrderActivity;
import com.example.android.new_nds_study.mine.activity.order.NDMyOrderStatusActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** An order's details: its status, the countdown to expiry, and the course opens only when paid. */
public class OrderDetailsTest extends OrdersTestBase {

    @Test
    public void showsStatusCountdownAndKeepsCourseClosedUnlessPaid() throws Exception {
        NDMyOrderActivity orders = openOrders();
        NDMyOrderStatusActivity unpaid = openDetails(orders, "2019120100001");
        assertEquals("订单编号：2019120100001", text(unpaid, R.id.orderID));
        assertEquals("物理直播课", text(unpaid, R.id.orderTitle));
        waitFor(() -> text(unpaid, R.id.tv_remaining_time).startsWith("剩余："));
        assertTrue(text(unpaid, R.id.tv_remaining_time), text(unpaid, R.id.tv_remaining_time).matches("剩余：\\d\\d小时\\d\\d分钟\\d\\d秒"));
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.btnPay).getVisibility());
        unpaid.findViewById(R.id.line_intentCourse).performClick();
        assertEquals("该订单暂未付款，请付款后查看课程！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(unpaid).getNextStartedActivity());

        NDMyOrderStatusActivity closed = openDetails(orders, "2019120100005");
        assertEquals("交易关闭", text(closed, R.id.tv_pay_status));
        assertEquals(View.VISIBLE, closed.findViewById(R.id.btnDelete).getVisibility());
        assertEquals(View.GONE, closed.findViewById(R.id.btnPay).getVisibility());
        closed.findViewById(R.id.line_intentCourse).performClick();
        assertEquals("该订单已取消，请重新付款后查看课程！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(closed).getNextStartedActivity());
    }
}
