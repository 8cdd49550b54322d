package com.example.android.new_nds_study.orders;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.mine.activity.order.NDMyOrderActivity;
import com.example.android.new_nds_study.mine.activity.order.NDMyOrderStatusActivity;

import org.junit.Test;

/** My orders, from the Mine tab, with their states; a tab shows one state; a row opens the order. */
public class MyOrdersTest extends OrdersTestBase {

    @Test
    public void listsStoredOrdersByState() throws Exception {
        NDMyOrderActivity orders = openOrders();
        View unpaid = orderRow(orders, "2019120100001");
        assertEquals("待付款", text(unpaid, R.id.orderStatus));
        assertEquals("物理直播课", text(unpaid, R.id.orderTitle));
        assertEquals("实付：￥99.00", text(unpaid, R.id.orderAmount));
        assertEquals(View.GONE, unpaid.findViewById(R.id.orderDelete).getVisibility());
        View closed = orderRow(orders, "2019120100005");
        assertEquals("已关闭", text(closed, R.id.orderStatus));
        assertEquals(View.VISIBLE, closed.findViewById(R.id.orderDelete).getVisibility());

        // 待付款: only unpaid orders
        ((TabLayout) orders.findViewById(R.id.order_tab)).getTabAt(1).select();
        RecyclerView list = orders.findViewById(R.id.order_recycler);
        waitFor(() -> count(list) > 0 && orderRowNow(list, "2019120100005") == null);
        for (int i = 0; i < count(list); i++) {
            assertEquals("待付款", text(row(list, i), R.id.orderStatus));
        }

        Intent details = clickOpens(orders, orderRow(orders, "2019120100001"), NDMyOrderStatusActivity.class);
        assertEquals("0", details.getStringExtra("status"));
        assertEquals("13", details.getStringExtra("product_id"));
        assertEquals("99.00", details.getStringExtra("amount"));
    }

    private static View orderRowNow(RecyclerView list, String orderid) {
        for (int i = 0; i < count(list); i++) {
            if (text(row(list, i), R.id.orderID).endsWith(orderid)) {
                return row(list, i);
            }
        }
        return null;
    }
}
