package com.example.android.new_nds_study.console;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.example.android.new_nds_study.AppTest;
import com.example.android.new_nds_study.MyApp;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.condition.activity.MainActivity;
import com.example.android.new_nds_study.condition.mvp.bean.SelectUnitLiveBean;
import com.example.android.new_nds_study.log_in.activity.LoginActivity;
import com.example.android.new_nds_study.teacher.activity.NDRomote_contorl_Activity;
import com.example.android.new_nds_study.util.UdpServiceFinder;
import com.example.android.new_nds_study.util.Singleton;
import com.example.android.new_nds_study.websocket.WebSocketUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import stubserver.BoxStub;

/** Console tests: 李老师 logs in, the app finds the classroom box (201教室), the console opens as the home tab's popup opens it. */
public abstract class ConsoleTestBase extends AppTest {
    protected BoxStub box;
    protected ActivityController<NDRomote_contorl_Activity> console;

    @Before
    public void pointAppAtBox() {
        box = BoxStub.current;
        MyApp.edit.putString(UdpServiceFinder.KEY_HOST, "127.0.0.1").putInt(UdpServiceFinder.KEY_PORT, box.discoveryPort()).commit();
    }

    private final java.util.List<okhttp3.WebSocket> students = new java.util.ArrayList<>();
    /** Binary frames (board strokes) the members' devices got from the box. */
    protected final java.util.List<okio.ByteString> frames = java.util.Collections.synchronizedList(new java.util.ArrayList<>());

    /** A member's device joins the room on the box's websocket and registers (idt "0" student, "3" big screen; more: key, value…). */
    protected okhttp3.WebSocket joins(String uid, String name, String idt, String hw, String vi, String... more) throws InterruptedException {
        String url = box.answer().get("udpurl").getAsString() + "/" + box.room.get("unit_id").getAsString();
        okhttp3.WebSocket ws = new okhttp3.OkHttpClient().newWebSocket(new okhttp3.Request.Builder().url(url).build(), new okhttp3.WebSocketListener() {
            @Override
            public void onMessage(okhttp3.WebSocket webSocket, okio.ByteString bytes) {
                frames.add(bytes);
            }
        });
        JsonObject reg = new JsonObject();
        for (String[] kv : new String[][]{{"act", "1"}, {"hw", hw}, {"vi", vi}, {"nm", name}, {"idt", idt}, {"uid", uid}, {"sex", "1"}}) {
            reg.addProperty(kv[0], kv[1]);
        }
        for (int i = 0; i + 1 < more.length; i += 2) {
            reg.addProperty(more[i], more[i + 1]);
        }
        ws.send(reg.toString());
        students.add(ws);
        box.await(m -> uid.equals(m.has("uid") ? m.get("uid").getAsString() : null) && "1".equals(m.get("act").getAsString()));
        return ws;
    }

    protected okhttp3.WebSocket studentJoins(String uid, String name, String hw, String vi) throws InterruptedException {
        return joins(uid, name, "0", hw, vi);
    }

    @After
    public void closeConsole() throws InterruptedException {
        for (okhttp3.WebSocket ws : students) {
            ws.close(1000, null);
        }
        if (console != null) {
            console.pause().stop().destroy();
        }
        WebSocketUtil.getInstance().closeWebSocket();
        // what the box still relays (the students leaving) reaches the app now, not the next test's console
        for (int i = 0; i < 8; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(40);
        }
    }

    /** Who opens the console: 李老师 unless a test says otherwise. */
    protected String phone = "13800000002", password = "abc12345";

    /** Logs in as the teacher, opens the main screen (which starts looking for the box) and waits for the box. */
    protected MainActivity logInAsTeacher() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_account_edittext)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password_edittext)).setText(password);
        ((CheckBox) login.findViewById(R.id.checkBox)).setChecked(true);
        login.findViewById(R.id.login_btn).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent start = shadowOf(login).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        waitFor(() -> Singleton.getInstance().getAllValueUdpBean() != null
                && box.room.get("unit_id").getAsString().equals(Singleton.getInstance().getAllValueUdpBean().getUnit_id()));
        assertNotNull(Singleton.getInstance().getAllValueUdpBean());
        return main;
    }

    /** The box holds the unit (in class or not); the console opens with the popup's extras for it. */
    protected NDRomote_contorl_Activity openConsole(String unit, boolean boxInClass) throws Exception {
        box.reset(unit, boxInClass);
        logInAsTeacher();
        beforeConsole();
        String token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        String json;
        try (InputStream in = new URL(server.url() + "v1/units/" + unit + "/get?token=" + token).openStream()) {
            json = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
        Intent intent = new Intent(MyApp.getContext(), NDRomote_contorl_Activity.class);
        intent.putExtra("SelectUnitLiveBean", new Gson().fromJson(json, SelectUnitLiveBean.class));
        intent.putExtra("unit_id", unit);
        intent.putExtra("isMc", false);
        console = Robolectric.buildActivity(NDRomote_contorl_Activity.class, intent).setup();
        return console.get();
    }

    /** Runs after log-in, before the console opens (e.g. to put files in the box). */
    protected void beforeConsole() {
    }

    /** Taps a console menu item: the first five in the grid, the others in the "more" popup. */
    protected static void menu(NDRomote_contorl_Activity a, int position) {
        RecyclerView items;
        if (position < 5) {
            items = a.findViewById(R.id.remote_recycler);
        } else {
            a.findViewById(R.id.remote_more_linear).performClick();
            items = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_remote_recycler);
        }
        row(items, position).findViewById(R.id.remote_linear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first message the box received with this act (and, for act 6, this command). */
    protected JsonObject sent(String act, String cmd) throws InterruptedException {
        JsonObject[] found = new JsonObject[1];
        waitFor(() -> {
            synchronized (box.received) {
                for (JsonObject m : box.received) {
                    if (act.equals(m.get("act").getAsString()) && (cmd == null
                            || (m.has("msg") && m.getAsJsonObject("msg").has("cmd") && cmd.equals(m.getAsJsonObject("msg").get("cmd").getAsString())))) {
                        found[0] = m;
                        return true;
                    }
                }
            }
            return false;
        });
        return found[0];
    }
}
