package com.example.android.new_nds_study.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.mine.activity.order.NDMyOrderActivity;
import com.example.android.new_nds_study.mine.activity.order.NDMyOrderStatusActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;

/** Cancel an unpaid order by hand and when its countdown ends; delete a closed order. */
public class CancelDeleteOrderTest extends OrdersTestBase {

    @Test
    public void cancelsByHandAndOnExpiryThenDeletesClosed() throws Exception {
        NDMyOrderActivity orders = openOrders();
        NDMyOrderStatusActivity byHand = openDetails(orders, "2019120100002");
        byHand.findViewById(R.id.btnCancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvStart).performClick();
        waitFor(() -> text(byHand, R.id.tv_pay_status).equals("交易关闭"));
        assertTrue(shown("取消成功"));
        assertEquals(View.VISIBLE, byHand.findViewById(R.id.btnDelete).getVisibility());

        // 2019120100003 expires a minute after the server started
        openDetails(orders, "2019120100003");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        waitFor(() -> shown("订单取消"));
        long settled = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertTrue(listed("2019120100003", "2"));
        assertTrue(listed("2019120100002", "2"));

        NDMyOrderStatusActivity closed = openDetails(orders, "2019120100004");
        closed.findViewById(R.id.btnDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvStart).performClick();
        waitFor(() -> shown("删除成功"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        assertTrue(closed.isFinishing());
        assertTrue(!serverGet("v1/orders/mine/limit/50/page/1").contains("2019120100004"));
    }

    /** Whether a toast with that text was shown (the order screens show theirs in a custom view). */
    private static boolean shown(String text) {
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (t.getView() != null && text.equals(text(t.getView(), R.id.tvTitleToast))) {
                return true;
            }
        }
        return false;
    }

    /** Whether the server lists the order with that status. */
    private static boolean listed(String orderid, String status) throws Exception {
        JsonObject reply = JsonParser.parseString(serverGet("v1/orders/mine/limit/50/page/1")).getAsJsonObject();
        for (JsonElement o : reply.getAsJsonObject("data").getAsJsonArray("list")) {
            if (o.getAsJsonObject().get("orderid").getAsString().equals(orderid)) {
                return o.getAsJsonObject().get("status").getAsString().equals(status);
            }
        }
        return false;
    }
}
