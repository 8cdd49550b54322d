package com.example.android.new_nds_study.unitpage;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.CheckBox;
import android.widget.EditText;

import com.example.android.new_nds_study.AppTest;
import com.example.android.new_nds_study.MyApp;
import com.example.android.new_nds_study.condition.activity.MainActivity;
import com.example.android.new_nds_study.util.Singleton;
import com.example.android.new_nds_study.util.UdpServiceFinder;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.activity.ActivityDetailActivity;
import com.example.android.new_nds_study.log_in.activity.LoginActivity;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.util.List;

import stubserver.BoxStub;

/** Unit page tests: log in (小明, 10001, a student of home.json's unit 501), then open a unit's page as the home tab's my lives does. */
public abstract class UnitTestBase extends AppTest {
    private WebSocketClient teacher;

    /** Logs in; returns the main-screen intent that the log-in starts. */
    protected Intent logIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_account_edittext)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_password_edittext)).setText("123456");
        ((CheckBox) login.findViewById(R.id.checkBox)).setChecked(true);
        login.findViewById(R.id.login_btn).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** In class: the classroom box holds the unit, 小明 logs in and the main screen finds the box. */
    protected void logInInClass(String unitId) throws Exception {
        BoxStub.current.reset(unitId, true);
        MyApp.edit.putString(UdpServiceFinder.KEY_HOST, "127.0.0.1").putInt(UdpServiceFinder.KEY_PORT, BoxStub.current.discoveryPort()).commit();
        Robolectric.buildActivity(MainActivity.class, logIn()).setup();
        waitFor(() -> Singleton.getInstance().getAllValueUdpBean() != null);
    }

    /** 李老师 joins the unit's room on the box; what the room sends him goes into heard. */
    protected WebSocketClient teacherJoins(String unitId, List<String> heard) throws Exception {
        teacher = new WebSocketClient(new URI(Singleton.getInstance().getAllValueUdpBean().getUdpurl() + "/" + unitId)) {
            public void onOpen(ServerHandshake h) {
            }

            public void onMessage(String message) {
                heard.add(message);
            }

            public void onClose(int code, String reason, boolean remote) {
            }

            public void onError(Exception ex) {
            }
        };
        teacher.connectBlocking();
        teacher.send("{\"act\":\"1\",\"hw\":\"1\",\"vi\":\"0\",\"nm\":\"李老师\",\"idt\":\"1\",\"uid\":\"10002\",\"sex\":\"1\"}");
        return teacher;
    }

    @After
    public void leaveClass() throws Exception {
        if (teacher != null) {
            teacher.closeBlocking();
        }
    }

    /** Opens the page with the intent of a my-lives row (unit_id and lives) and waits for its tabs. */
    protected ActivityDetailActivity open(String unitId, String lives) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDetailActivity.class);
        intent.putExtra("unit_id", unitId);
        intent.putExtra("lives", lives);
        ActivityDetailActivity page = Robolectric.buildActivity(ActivityDetailActivity.class, intent).setup().get();
        waitFor(() -> ((TabLayout) page.findViewById(R.id.detail_tab)).getTabCount() > 0);
        return page;
    }
}
