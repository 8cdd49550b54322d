package com.example.android.new_nds_study.orders;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.condition.activity.MainActivity;
import com.example.android.new_nds_study.log_in.activity.LoginActivity;
import com.example.android.new_nds_study.mine.MineTestBase;
import com.example.android.new_nds_study.mine.activity.order.NDMyOrderActivity;
import com.example.android.new_nds_study.mine.activity.order.NDMyOrderStatusActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Order tests: 小明 (10001) has the orders of stubs/server/order.json; screens are opened from the Mine tab. */
public abstract class OrdersTestBase extends MineTestBase {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Destroys the screens a test opened, so they leave EventBus (the payment events reach every subscriber). */
    @After
    public void destroyOpened() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    protected <T extends Activity> T open(Intent intent, Class<T> cls) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Logs in as 小明 through the launcher; the main screen opens on its home tab. */
    protected MainActivity logIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_account_edittext)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_password_edittext)).setText("123456");
        ((CheckBox) login.findViewById(R.id.checkBox)).setChecked(true);
        Intent next = clickOpens(login, login.findViewById(R.id.login_btn), MainActivity.class);
        return open(next, MainActivity.class);
    }

    /** Logs in, then the Mine tab's "my orders" row opens the order list. */
    protected NDMyOrderActivity openOrders() throws Exception {
        MainActivity main = openMineTab("13800000001", "123456");
        RecyclerView rows = main.findViewById(R.id.user_recycler);
        return open(clickOpens(main, row(rows, 2), NDMyOrderActivity.class), NDMyOrderActivity.class);
    }

    /** The list's row of the order (waiting for the list to hold it), or null. */
    protected static View orderRow(NDMyOrderActivity orders, String orderid) throws InterruptedException {
        RecyclerView list = orders.findViewById(R.id.order_recycler);
        View[] hit = new View[1];
        waitFor(() -> (hit[0] = find(list, orderid)) != null);
        return hit[0];
    }

    private static View find(RecyclerView list, String orderid) {
        for (int i = 0; i < count(list); i++) {
            View v = row(list, i);
            if (text(v, R.id.orderID).equals("订单编号：" + orderid)) {
                return v;
            }
        }
        return null;
    }

    /** Taps the order's row and opens the details screen it starts. */
    protected NDMyOrderStatusActivity openDetails(NDMyOrderActivity orders, String orderid) throws Exception {
        View row = orderRow(orders, orderid);
        assertNotNull(orderid, row);
        return open(clickOpens(orders, row, NDMyOrderStatusActivity.class), NDMyOrderStatusActivity.class);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Asks the stand-in server directly (GET, the logged-in user's token appended). */
    protected static String serverGet(String path) throws Exception {
        String token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path + "?token=" + token).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
