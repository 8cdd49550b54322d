package com.example.android.new_nds_study.unitpage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.activity.ActivityDetailActivity;
import com.example.android.new_nds_study.util.Course.DrawParaseUtil;
import com.example.android.new_nds_study.util.PaletteView;

import org.java_websocket.client.WebSocketClient;
import org.junit.Test;

import java.util.concurrent.CopyOnWriteArrayList;

/** In class, the synced-screen tab follows the teacher's courseware page, then a picture, then the teacher's board. */
public class UnitPageSyncTest extends UnitTestBase {

    @Test
    public void followsCoursewareAndImage() throws Exception {
        logInInClass("501");
        ActivityDetailActivity page = open("501", "live_out");
        WebSocketClient teacher = teacherJoins("501", new CopyOnWriteArrayList<>());
        teacher.send(screen("806", server.url() + "h5/unit/handout.pdf", "2"));
        RecyclerView pages = page.findViewById(R.id.synch_recycler);
        waitFor(() -> count(pages) == 2);
        assertEquals(View.VISIBLE, pages.getVisibility());

        teacher.send(screen("807", server.url() + "h5/unit/function.png", "1"));
        waitFor(() -> page.findViewById(R.id.synch_imag).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, pages.getVisibility());

        // the teacher's board strokes (binary packets, relayed by the box) are drawn over the screen
        DrawParaseUtil util = new DrawParaseUtil();
        byte[] register = util.byteMerger(util.headerData(), util.registerData(800, 600, "10002"));
        teacher.send(register);
        teacher.send(util.byteMerger(util.headerData(), util.panelData(0, 10, 10, 1)));
        PaletteView over = page.findViewById(R.id.draw_paletteview);
        waitFor(() -> over.getAllData().size() == 2);
        // kept in the order they came, so a saved board replays as drawn
        assertArrayEquals(register, over.getAllData().get(0));
        assertEquals(View.VISIBLE, over.getVisibility());
        // the big screen's board synced to me: the strokes fill the tab, until that sync ends
        teacher.send(ink("\"10001:小明\""));
        teacher.send(util.byteMerger(util.headerData(), util.panelData(2, 20, 10, 1)));
        PaletteView board = page.findViewById(R.id.sunch_paletteview);
        waitFor(() -> board.getAllData().size() == 1);
        assertEquals(View.VISIBLE, board.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.synch_imag).getVisibility());
        teacher.send(ink(""));
        waitFor(() -> board.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, ((View) board.getParent()).findViewById(R.id.activity_item).getVisibility());
    }

    /** The big screen shows the board (INK) of the people named. */
    private static String ink(String names) {
        return "{\"act\":\"7\",\"mod\":\"NDSVIEW\",\"msg\":{\"mn\":\"RES\",\"scn\":[{\"mn\":\"INK\",\"nl\":[" + names + "]}]}}";
    }

    /** The teacher's big screen shows a resource (act 7, NDSVIEW, RES). */
    private static String screen(String rid, String url, String pg) {
        return "{\"act\":\"7\",\"mod\":\"NDSVIEW\",\"msg\":{\"mn\":\"RES\",\"scn\":[{\"mn\":\"RES\",\"rid\":\"" + rid
                + "\",\"url\":\"" + url + "\",\"pg\":\"" + pg + "\"}]}}";
    }
}
