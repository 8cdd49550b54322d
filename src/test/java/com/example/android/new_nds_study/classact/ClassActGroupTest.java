package com.example.android.new_nds_study.classact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.console.ConsoleTestBase;
import com.example.android.new_nds_study.util.NetWork.LoadingUtil;
import com.example.android.new_nds_study.teacher.activity.NDRomote_contorl_Activity;
import com.example.android.new_nds_study.xylink.VideoFragment;
import com.example.android.new_nds_study.Service.FloatVideoWindowService;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The course's discussion groups: start the discussion, join a group's video meeting, end the discussion. */
public class ClassActGroupTest extends ConsoleTestBase {

    @Test
    public void startCourseGroupDiscussionAndJoinGroupVideo() throws Exception {
        NDRomote_contorl_Activity a = openConsole("501", true);
        sent("7", null);
        box.received.clear();
        menu(a, 10);
        RecyclerView categories = a.findViewById(R.id.ndgroup_recycler);
        waitFor(() -> count(categories) == 1);
        row(categories, 0).findViewById(R.id.ndgroup_adapter_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView groups = a.findViewById(R.id.ndgroup_group_recycler);
        waitFor(() -> count(groups) == 2 && (LoadingUtil.progressDialog == null || !LoadingUtil.progressDialog.isShowing()));
        a.findViewById(R.id.ndgroup_group_start).performClick();
        JsonObject start = sent("7", null);
        assertEquals("groupDiscuss", start.get("mod").getAsString());
        String sl = start.getAsJsonObject("msg").get("sl").toString();
        assertTrue(sl, sl.contains("第一组") && sl.contains("10001:小明") && sl.contains("10004:小刚"));

        row(groups, 0).findViewById(R.id.frag_group_range).performClick();
        waitFor(() -> a.getSupportFragmentManager().findFragmentById(R.id.group_live) instanceof VideoFragment);
        // the meeting joined is the channel that the apply answered
        String meeting = a.getSupportFragmentManager().findFragmentById(R.id.group_live).getArguments().getString("meetingNumber");
        assertTrue(meeting, meeting.startsWith("ch-"));
        // the back key makes the meeting window small: the floating video window shows
        a.onBackPressed();
        assertEquals(FloatVideoWindowService.class.getName(), shadowOf(a).getNextStartedService().getComponent().getClassName());
        // back again asks 是否退出互动; yes leaves the meeting, the console stays
        a.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否退出互动", ((TextView) ask.findViewById(R.id.mTvMessage)).getText().toString());
        ask.findViewById(R.id.mTvStart).performClick();
        assertEquals(FloatVideoWindowService.class.getName(), shadowOf(a).getNextStoppedService().getComponent().getClassName());
        assertFalse(a.isFinishing());
        // 结束讨论 lists each of the two groups once
        box.received.clear();
        a.findViewById(R.id.ndgroup_group_start).performClick();
        assertEquals(2, sent("7", null).getAsJsonObject("msg").getAsJsonArray("sl").size());
    }
}
