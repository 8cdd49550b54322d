package com.example.android.new_nds_study.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.teacher.activity.NDRomote_contorl_Activity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.Duration;

/** Students writing with pens are online (one leaves); the teacher projects the other's board to screen one. */
public class ConsolePenBoardTest extends ConsoleTestBase {

    @Test
    public void projectAStudentsPenBoardToScreenOne() throws Exception {
        NDRomote_contorl_Activity a = openConsole("501", true);
        sent("7", null);
        okhttp3.WebSocket ming = studentJoins("10001", "小明", "1", "0");
        studentJoins("10003", "小红", "1", "0");
        menu(a, 2);
        RecyclerView online = a.findViewById(R.id.rv_students_online1);
        waitFor(() -> count(online) == 2);
        // 小明 leaves: 小红 moves up, and tapping her row selects her
        ming.close(1000, null);
        waitFor(() -> count(online) == 1);
        assertEquals(1, count(online));
        row(online, 0).findViewById(R.id.iv_avatar).performClick();
        a.findViewById(R.id.btn_projection).performClick();
        a.findViewById(R.id.tv_screen_1).performClick();
        JsonObject post = sent("6", "SMARTPEN-POST").getAsJsonObject("msg");
        assertEquals("1", post.get("srn").getAsString());
        assertEquals("10003:小红", post.getAsJsonArray("nl").get(0).getAsString());

        // cancel all on page 2: nothing is selected any more
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700)); // page 2 turns in
        // a zoomed row that is rebound (checked, then unchecked) still offers the restore
        RecyclerView page2 = a.findViewById(R.id.rv_students_online_selected2);
        row(page2, 0).findViewById(R.id.tv_zoom).performClick();
        row(page2, 0).findViewById(R.id.ll_item).performClick();
        row(page2, 0).findViewById(R.id.ll_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("还原", ((TextView) row(page2, 0).findViewById(R.id.tv_zoom)).getText().toString());
        a.findViewById(R.id.btn_cancel_all).performClick();
        assertEquals("投屏板书：0/16", ((TextView) a.findViewById(R.id.tv_counts)).getText().toString());
        assertFalse(a.findViewById(R.id.btn_projection).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // page 1 turns back in

        // a refresh that fails (the session expired) drops the new selection from the label and button too
        row(online, 0).findViewById(R.id.iv_avatar).performClick();
        server.expireToken(NDUserTool.getInstance().getLoginBean().getData().getAccess_token());
        SwipeRefreshLayout refresh = a.findViewById(R.id.swipeRefreshLayout);
        pullDown(refresh);
        // its spinner's view animation, which then refreshes, doesn't run here
        assertTrue(refresh.isRefreshing());
        java.lang.reflect.Field pulled = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pulled.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pulled.get(refresh)).onRefresh();
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(0, count(online));
        assertEquals("投屏板书：0/16", ((TextView) a.findViewById(R.id.tv_counts)).getText().toString());
        assertFalse(a.findViewById(R.id.btn_projection).isEnabled());
    }
}
