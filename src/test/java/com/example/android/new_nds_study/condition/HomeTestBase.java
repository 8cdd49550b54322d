package com.example.android.new_nds_study.condition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.android.new_nds_study.AppTest;
import com.example.android.new_nds_study.MyApp;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.condition.activity.MainActivity;
import com.example.android.new_nds_study.condition.fragment.NDDynamicFragment;
import com.example.android.new_nds_study.course.mvp.bean.UdpServiceBean;
import com.example.android.new_nds_study.log_in.activity.LoginActivity;
import com.example.android.new_nds_study.teacher.utils.Class_State;
import com.example.android.new_nds_study.util.Singleton;
import com.example.android.new_nds_study.util.UdpServiceFinder;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.BoxStub;

/** Home tab tests: log in through the launcher and open the main screen it starts, on its home tab. */
public abstract class HomeTestBase extends AppTest {
    /** 小明 (10001): student of course 201, organisation 1 role 2. */
    protected static final String STUDENT = "13800000001";
    /** 李老师 (10002): teacher of courses 201/202, MC of classroom 9001, organisation 1 role 1. */
    protected static final String TEACHER = "13800000002";

    private ActivityController<MainActivity> controller;

    @Before
    public void noClassroom() {
        classroom(null, Class_State.Outclass);
    }

    @After
    public void closeMain() {
        if (controller != null) {
            controller.pause().stop().destroy();
            controller = null;
        }
        noClassroom();
    }

    protected MainActivity openHome(String phone, String password) throws Exception {
        closeMain();
        // 上一个首页打开过、测试没取走的页面
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_account_edittext)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password_edittext)).setText(password);
        ((CheckBox) login.findViewById(R.id.checkBox)).setChecked(true);
        login.findViewById(R.id.login_btn).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent start = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        controller = Robolectric.buildActivity(MainActivity.class, start).setup();
        MainActivity main = controller.get();
        assertNotNull(home(main));
        return main;
    }

    protected static NDDynamicFragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NDDynamicFragment) {
                return (NDDynamicFragment) f;
            }
        }
        return null;
    }

    /** The classroom box's answer as the app keeps it (UdpServiceFinder fills Singleton this way). */
    protected static void classroom(String error, Class_State state) {
        UdpServiceBean bean = null;
        if (error != null) {
            bean = new com.google.gson.Gson().fromJson("{\"error\":\"" + error + "\",\"room_id\":\"9001\",\"unit_id\":\"501\","
                    + "\"oid\":\"1\",\"course_title\":\"\",\"classroom_name\":\"201教室\"}", UdpServiceBean.class);
        }
        Singleton.getInstance().setAllValueUdpBean(bean);
        Singleton.getInstance().setServiceBean(bean);
        Singleton.getInstance().setState(state);
    }

    /**
     * The classroom box (201教室) answers, with or without a class going on; waits until the app has found it as it
     * now answers, taps 现场 and returns the popup once the view with the id is filled from the server.
     */
    protected static View popup(MainActivity main, boolean inClass, int filledId) throws InterruptedException {
        MyApp.edit.putString(UdpServiceFinder.KEY_HOST, "127.0.0.1")
                .putInt(UdpServiceFinder.KEY_PORT, BoxStub.current.discoveryPort()).commit();
        BoxStub.current.reset("501", inClass);
        String error = inClass ? "0" : "1";
        waitFor(() -> Singleton.getInstance().getState() == Class_State.Inclass
                && Singleton.getInstance().getServiceBean() != null && error.equals(Singleton.getInstance().getServiceBean().getError()));
        // 盒子状态一变，首页自己也会在 500ms 后打开弹框：先让它开完
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        main.findViewById(R.id.mLine_Live).performClick();
        View[] found = new View[1];
        waitFor(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            found[0] = p == null ? null : p.getContentView();
            return found[0] != null && found[0].findViewById(filledId) != null
                    && ((TextView) found[0].findViewById(filledId)).length() > 0;
        });
        return found[0];
    }
}
