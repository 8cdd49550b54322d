package com.example.android.new_nds_study.pen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.console.ConsoleTestBase;
import com.example.android.new_nds_study.note.activity.NDMyDrawBaseActivity;
import com.example.android.new_nds_study.teacher.activity.NDRomote_contorl_Activity;
import com.example.android.new_nds_study.teacher.fragment.blackboard.NDBlackboardFragment;
import com.example.android.new_nds_study.util.PaletteView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Arrays;

/** The class board as the teacher's console opens it while the big screen shows it: each stroke goes to the room. */
public class TeacherBoardTest extends ConsoleTestBase {

    @After
    public void boardOff() {
        NDBlackboardFragment.sendBoardData = false;
    }

    @Test
    public void strokesOnTheTeachersBoardReachTheRoom() throws Exception {
        NDRomote_contorl_Activity a = openConsole("501", true);
        sent("7", null);
        okhttp3.WebSocket screen = joins("90001", "大屏", "3", "0", "0");
        String me = NDUserTool.getInstance().getUserinfoBean().getUid() + ":" + NDUserTool.getInstance().getUserinfoBean().getNickname();
        screen.send("{\"act\":\"7\",\"mod\":\"NDSVIEW\",\"msg\":{\"mn\":\"RES\",\"scn\":[{\"mn\":\"INK\",\"nl\":[\"" + me + "\"]}]}}");
        waitFor(() -> NDBlackboardFragment.sendBoardData);

        menu(a, 2);
        a.findViewById(R.id.btn_openboard).performClick();
        Intent start = shadowOf(a).getNextStartedActivity();
        NDMyDrawBaseActivity board = Robolectric.buildActivity(NDMyDrawBaseActivity.class, start).setup().get();
        PaletteView palette = board.findViewById(R.id.draw_paletteview);
        waitFor(() -> palette.drawOver);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        int before = palette.getAllData().size();
        ClassBoardTest.stroke(palette, 40, 40);
        int packets = palette.getAllData().size() - before;
        waitFor(() -> frames.size() == packets);
        assertEquals(packets, frames.size());
        byte[] last = frames.get(packets - 1).toByteArray();
        byte[] packet = palette.getAllData().get(before + packets - 1);
        assertArrayEquals(packet, Arrays.copyOfRange(last, last.length - packet.length, last.length));
    }
}
