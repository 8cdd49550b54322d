package com.example.android.new_nds_study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.example.android.new_nds_study.network.API;
import com.example.android.new_nds_study.teacher.utils.Class_State;
import com.example.android.new_nds_study.util.Singleton;
import com.example.android.new_nds_study.util.UdpServiceFinder;
import com.example.android.new_nds_study.websocket.WebSocketUtil;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Base of the app's tests: one stand-in server for the JVM, the app pointed at it as the platform switch does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubServer server;

    @Before
    public void pointAppAtServer() throws Exception {
        if (server == null) {
            server = StubServer.start("stubs/server/users.json");
        }
        API.writeaccounturl(server.url());
        API.writeapiurl(server.url());
        API.writefileurl(server.url());
        API.writehtmlurl(server.url());
        API.writecontrolurl(server.url());
        MyApp.edit.putString("baseurlRealAPI", server.url()).putString("baseurlDeploy", server.url()).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // FileProvider keeps the storage roots (temp folders) of the test before
        java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /** The app's box finder and websocket live as long as the process: they stop with each test, so no late answer reaches the next one. */
    @After
    public void stopBoxFinder() throws Exception {
        if (MyApp.getTopActivity() != null) {
            WebSocketUtil.getInstance().closeWebSocket();
        }
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if ("udp-finder".equals(t.getName())) {
                t.interrupt();
                t.join();
            }
        }
        for (String name : new String[]{"thread", "found", "classOn"}) {
            java.lang.reflect.Field f = UdpServiceFinder.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, "classOn".equals(name) ? (Object) false : null);
        }
        Singleton.getInstance().setAllValueUdpBean(null);
        Singleton.getInstance().setServiceBean(null);
        Singleton.getInstance().setState(Class_State.Outclass);
    }

    /** Runs the main looper (and its clock) until the condition holds, as network replies arrive. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the stand-in server now holds, asked as the logged-in user. */
    protected static String serverGet(String path) throws Exception {
        java.net.URL url = new java.net.URL(server.url() + path + "&token=" + MyApp.sp.getString("token", ""));
        try (java.util.Scanner in = new java.util.Scanner(url.openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    /** Lays the list out and returns the row view at the position. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    protected static int count(RecyclerView list) {
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Clicks the view and returns the activity intent that the click started (asserting its class). */
    protected static Intent clickOpens(Activity from, View view, Class<? extends Activity> cls) throws InterruptedException {
        view.performClick();
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started for " + cls.getSimpleName(), next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Builds the activity that the intent names, as the system would start it. */
    protected static <T extends Activity> T start(Intent intent, Class<T> cls) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The latest popup window's content (menus, sort lists). */
    protected static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Drags a refresh layout down far enough to refresh, as a finger does. */
    protected static void pullDown(View pull) {
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 200, 0)); // the layout takes the drag
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 100, 900, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 100, 900, 0));
    }
}
