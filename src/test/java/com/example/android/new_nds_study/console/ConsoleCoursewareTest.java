package com.example.android.new_nds_study.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;

import com.example.android.new_nds_study.MyApp;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.teacher.activity.NDCourse_imageActivity;
import com.example.android.new_nds_study.teacher.activity.NDCoursewareDetailActivity;
import com.example.android.new_nds_study.teacher.activity.NDRomote_contorl_Activity;
import com.example.android.new_nds_study.teacher.adapter.NDT_Cloud_Adapter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** The unit's cloud courseware projected to all screens, then opened, pushed to screen two and following a screen's page. */
public class ConsoleCoursewareTest extends ConsoleTestBase {

    @Test
    public void projectCloudCoursewareAndPushAPageToScreenTwo() throws Exception {
        NDRomote_contorl_Activity a = openConsole("501", true);
        assertNotNull(sent("7", null));
        menu(a, 1);
        a.findViewById(R.id.res_cloud_linear).performClick();
        RecyclerView list = a.findViewById(R.id.teacher_cloud_recycler);
        waitFor(() -> count(list) == 2);
        assertEquals(2, count(list));

        row(list, 0).findViewById(R.id.courseware_all_linear).performClick();
        JsonObject all = sent("6", "DISPLAY").getAsJsonObject("msg");
        assertEquals("0", all.get("srn").getAsString());
        assertEquals("806", all.get("id").getAsString());
        assertEquals("5", all.get("type").getAsString());
        assertEquals("e806", all.get("md5").getAsString());

        box.received.clear();
        row(list, 0).findViewById(R.id.courseware_item_linear).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(NDCoursewareDetailActivity.class.getName(), open.getComponent().getClassName());
        NDCoursewareDetailActivity detail = Robolectric.buildActivity(NDCoursewareDetailActivity.class, open).setup().get();
        detail.findViewById(R.id.text_push).performClick();
        detail.findViewById(R.id.text_two).performClick();
        JsonObject page = sent("6", "DISPLAY").getAsJsonObject("msg");
        assertEquals("2", page.get("srn").getAsString());
        assertEquals("1", page.get("page").getAsString());
        detail.findViewById(R.id.icon_turn_right).performClick();
        assertEquals("2", sent("6", "RIGHT").getAsJsonObject("msg").get("srn").getAsString());

        // screen three reports that it shows page 2 of this courseware; the pages follow that screen
        box.received.clear();
        joins("screen-3", "大屏", "3", "0", "0").send("{\"act\":\"7\",\"mod\":\"NDSVIEW\",\"msg\":{\"mn\":\"RES\","
                + "\"scn\":[{\"mn\":\"RES\",\"rid\":\"806\",\"pg\":\"2\",\"sid\":\"3\",\"url\":\"\",\"nl\":[]}]}}");
        box.await(m -> "7".equals(m.get("act").getAsString()));
        RecyclerView pages = detail.findViewById(R.id.courseware_ppt_recycler);
        int marked = detail.getResources().getColor(R.color.register_account_text_click_color);
        waitFor(() -> row(pages, 1).findViewById(R.id.course_recycler_item_num).getBackground() instanceof ColorDrawable
                && ((ColorDrawable) row(pages, 1).findViewById(R.id.course_recycler_item_num).getBackground()).getColor() == marked);
        assertEquals(marked, ((ColorDrawable) row(pages, 1).findViewById(R.id.course_recycler_item_num).getBackground()).getColor());
        row(pages, 0).findViewById(R.id.course_recycler_item_recycler).performClick();
        JsonObject followed = sent("6", "DISPLAY").getAsJsonObject("msg");
        assertEquals("3", followed.get("srn").getAsString());
        assertEquals("1", followed.get("page").getAsString());

        // a picture opens on its own screen and goes to screen one, its arrows too
        box.received.clear();
        row(list, 1).findViewById(R.id.courseware_item_linear).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent picture = shadowOf(a).getNextStartedActivity();
        assertEquals(NDCourse_imageActivity.class.getName(), picture.getComponent().getClassName());
        NDCourse_imageActivity image = Robolectric.buildActivity(NDCourse_imageActivity.class, picture).setup().get();
        image.findViewById(R.id.text_push).performClick();
        image.findViewById(R.id.text_one).performClick();
        JsonObject shown = sent("6", "DISPLAY").getAsJsonObject("msg");
        assertEquals("1", shown.get("srn").getAsString());
        assertEquals("807", shown.get("id").getAsString());
        assertEquals("e807", shown.get("md5").getAsString());
        image.findViewById(R.id.icon_turn_left).performClick();
        assertEquals("1", sent("6", "LEFT").getAsJsonObject("msg").get("srn").getAsString());
    }

    /** A cloud courseware whose title has no extension is projected to all screens as another file (type 8). */
    @Test
    public void projectCloudCoursewareWithoutExtension() throws Exception {
        NDRomote_contorl_Activity a = openConsole("502", false);
        a.findViewById(R.id.conttrol_imag_classing).performClick();
        assertNotNull(sent("1", null));
        menu(a, 1);
        a.findViewById(R.id.res_cloud_linear).performClick();
        RecyclerView list = a.findViewById(R.id.teacher_cloud_recycler);
        waitFor(() -> count(list) == 1);
        row(list, 0).findViewById(R.id.courseware_all_linear).performClick();
        JsonObject all = sent("6", "DISPLAY").getAsJsonObject("msg");
        assertEquals("808", all.get("id").getAsString());
        assertEquals("8", all.get("type").getAsString());

        // pulled to refresh: the reply's rows replace the shown ones on the main thread only
        NDT_Cloud_Adapter adapter = (NDT_Cloud_Adapter) list.getAdapter();
        Object row = adapter.getList().get(0);
        int replies = replies();
        pullDown(a.findViewById(R.id.teacher_cloud_refresh));
        for (int i = 0; i < 200 && replies() == replies; i++) {
            Thread.sleep(20); // the reply is read on the network thread; the main looper does not run
        }
        assertSame(row, adapter.getList().get(0));
        waitFor(() -> adapter.getList().get(0) != row);
        assertEquals(1, count(list));

        // a detail reply with an error and no data opens nothing, without a crash on the network thread
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler was = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crash[0] = e);
        String api = MyApp.sp.getString("baseurlAPI", null);
        MyApp.edit.putString("baseurlAPI", api + "x/").commit();
        row(list, 0).findViewById(R.id.courseware_item_linear).performClick();
        MyApp.edit.putString("baseurlAPI", api).commit();
        clickOpens(a, row(list, 0).findViewById(R.id.courseware_item_linear), NDCourse_imageActivity.class); // the stand-in answers in turn
        Thread.setDefaultUncaughtExceptionHandler(was);
        assertNull(crash[0]);

        // refreshed when the unit has no courseware left (the list asked for unit 0): the shown row goes
        MyApp.edit.putString("baseurlAPI", server.url() + "v1/courses/courseware/list/limit/0/page/1?unit_id=0&token="
                + MyApp.sp.getString("token", "") + "#").commit();
        pullDown(a.findViewById(R.id.teacher_cloud_refresh));
        waitFor(() -> list.getChildCount() == 0);
        MyApp.edit.putString("baseurlAPI", api).commit();
        assertEquals(0, list.getChildCount());
    }

    /** Cloud list replies read so far. */
    private static int replies() {
        int n = 0;
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("NDCloudFragment")) {
            n += log.msg.startsWith("onParseResponse") ? 1 : 0;
        }
        return n;
    }
}
