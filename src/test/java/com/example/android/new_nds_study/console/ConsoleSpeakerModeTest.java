package com.example.android.new_nds_study.console;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.teacher.activity.NDRomote_contorl_Activity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Change the main speaker to a teacher of a classroom, switch the interactive mode, close the screens' barrage;
 * another teacher's console is locked while the speaker talks, and names who speaks.
 */
public class ConsoleSpeakerModeTest extends ConsoleTestBase {

    @Test
    public void changeSpeakerThenSwitchToDivideMode() throws Exception {
        NDRomote_contorl_Activity a = openConsole("501", true);
        sent("7", null);
        box.received.clear();
        menu(a, 20);
        RecyclerView teachers = a.findViewById(R.id.change_teacher_recy);
        waitFor(() -> count(teachers) == 1);
        row(teachers, 0).performClick();
        a.findViewById(R.id.change_teacher_text).performClick();
        JsonObject speaker = sent("7", null).getAsJsonObject("msg");
        assertEquals("room-9001-0000-0000-0000-0000000000001", speaker.get("sr").getAsString());
        assertEquals("10002", speaker.get("st").getAsString());
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvStart).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.no_speaker_linear).getVisibility());

        box.received.clear();
        menu(a, 21);
        RecyclerView modes = a.findViewById(R.id.ndinter);
        waitFor(() -> count(modes) == 3);
        row(modes, 2).findViewById(R.id.interactive_linear).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvStart).performClick();
        assertEquals("divide", sent("7", null).getAsJsonObject("msg").get("im").getAsString());

        box.received.clear();
        menu(a, 26);
        RecyclerView barrage = a.findViewById(R.id.ndbarrage_recycler);
        waitFor(() -> count(barrage) == 2);
        row(barrage, 1).findViewById(R.id.interactive_linear).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvStart).performClick();
        JsonObject bm = sent("7", null).getAsJsonObject("msg");
        assertEquals("close", bm.get("bm").getAsString());
        assertEquals("divide", bm.get("im").getAsString());
    }

    /** Set by the test in which 李老师 speaks from 201教室 before the console opens. */
    private boolean teacherSpeaks;

    @Override
    protected void beforeConsole() {
        try {
            if (teacherSpeaks) {
                joins("10002", "李老师", "1", "0", "0").send("{\"act\":\"7\",\"mod\":\"GLOBAL\",\"msg\":{\"mn\":\"SYSTEM\",\"sr\":\"9001\",\"st\":\"10002\"}}");
                box.await(m -> "7".equals(m.get("act").getAsString()));
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void assistantsConsoleIsLockedAndNamesTheSpeaker() throws Exception {
        phone = "13700000030"; // 张助教, a teacher of the course who neither started the unit nor speaks
        password = "123456";
        teacherSpeaks = true;
        NDRomote_contorl_Activity a = openConsole("501", true);
        TextView speaker = a.findViewById(R.id.activity_speaker);
        waitFor(() -> "当前主讲:李老师".equals(speaker.getText().toString()));
        assertEquals("当前主讲:李老师", speaker.getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.no_speaker_linear).getVisibility());
    }
}
