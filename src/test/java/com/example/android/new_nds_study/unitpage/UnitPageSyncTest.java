package com.example.android.new_nds_study.unitpage;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.activity.ActivityDetailActivity;

import org.java_websocket.client.WebSocketClient;
import org.junit.Test;

import java.util.concurrent.CopyOnWriteArrayList;

/** Job 4: in class, the synced-screen tab follows the teacher's courseware page, then a picture. */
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
    }

    /** The teacher's big screen shows a resource (act 7, NDSVIEW, RES). */
    private static String screen(String rid, String url, String pg) {
        return "{\"act\":\"7\",\"mod\":\"NDSVIEW\",\"msg\":{\"mn\":\"RES\",\"scn\":[{\"mn\":\"RES\",\"rid\":\"" + rid
                + "\",\"url\":\"" + url + "\",\"pg\":\"" + pg + "\"}]}}";
    }
}
