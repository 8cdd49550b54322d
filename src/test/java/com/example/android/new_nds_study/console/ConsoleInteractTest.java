package com.example.android.new_nds_study.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.teacher.activity.NDRomote_contorl_Activity;
import com.example.android.new_nds_study.util.CommonBackground;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Video interaction with a local student and another classroom's phone (the ones left after others leave): start it on a live channel, then show it on the big screen. */
public class ConsoleInteractTest extends ConsoleTestBase {

    @Test
    public void interactWithALocalStudentAndProjectIt() throws Exception {
        NDRomote_contorl_Activity a = openConsole("501", true);
        sent("7", null);
        box.received.clear();
        okhttp3.WebSocket ming = studentJoins("10001", "小明", "0", "1");
        studentJoins("10003", "小红", "0", "1");
        String other = "room-9003-0000-0000-0000-000000000003-phone";
        okhttp3.WebSocket otherPhone = joins(other, "303教室", "0", "0", "1", "dt", "4", "did", other);
        String phone = "room-9002-0000-0000-0000-000000000002-phone"; // 302教室's phone (dt 4): its room is the did's first 37 characters
        joins(phone, "302教室", "0", "0", "1", "dt", "4", "did", phone);
        menu(a, 3);
        RecyclerView online = a.findViewById(R.id.rv_students_online);
        RecyclerView remote = a.findViewById(R.id.rv_students_remote_online);
        waitFor(() -> count(online) == 2 && count(remote) == 2);
        // 小明 and 303教室 leave: 小红 and 302教室 move up, and tapping their rows selects them
        ming.close(1000, null);
        otherPhone.close(1000, null);
        waitFor(() -> count(online) == 1 && count(remote) == 1);
        row(online, 0).findViewById(R.id.iv_avatar).performClick();
        assertEquals("302教室", ((TextView) row(remote, 0).findViewById(R.id.tv_name)).getText().toString());
        row(remote, 0).findViewById(R.id.ll_item).performClick();
        // the interact button's shape has no fill set and stays unfilled; one set to opaque white is filled white
        assertNull(((GradientDrawable) a.findViewById(R.id.btn_interact).getBackground().getCurrent()).getColor());
        ColorStateList white = ((GradientDrawable) new CommonBackground.DrawableBuilder().solid("#FFFFFF").build()).getColor();
        assertEquals(Color.WHITE, white == null ? 0 : white.getDefaultColor());
        a.findViewById(R.id.btn_interact).performClick();
        JsonObject vchat = sent("7", null);
        assertEquals("ndsvideo", vchat.get("mod").getAsString());
        JsonObject msg = vchat.getAsJsonObject("msg");
        assertEquals("ch-501-9001", msg.get("rm").getAsString());
        assertTrue(msg.getAsJsonArray("nl").toString(), msg.getAsJsonArray("nl").toString().contains("10003:小红"));
        assertTrue(msg.getAsJsonArray("nl").toString(), msg.getAsJsonArray("nl").toString().contains(phone + ":302教室"));

        a.findViewById(R.id.btn_interact_projection).performClick();
        waitFor(() -> a.findViewById(R.id.tv_screen_whole) != null);
        a.findViewById(R.id.tv_screen_whole).performClick();
        JsonObject start = sent("6", "INTERACT-START").getAsJsonObject("msg");
        assertEquals("0", start.get("srn").getAsString());
    }
}
