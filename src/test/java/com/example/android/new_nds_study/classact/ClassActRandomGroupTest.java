package com.example.android.new_nds_study.classact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.console.ConsoleTestBase;
import com.example.android.new_nds_study.teacher.activity.NDRomote_contorl_Activity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Random groups of the online students (group size checked), started on the screens. */
public class ClassActRandomGroupTest extends ConsoleTestBase {

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? null : ((TextView) d.findViewById(R.id.mTvMessage)).getText().toString();
    }

    @Test
    public void randomGroupsOfTwo() throws Exception {
        NDRomote_contorl_Activity a = openConsole("501", true);
        sent("7", null);
        studentJoins("10001", "小明", "1", "0");
        studentJoins("10003", "小红", "1", "0");
        studentJoins("10004", "小刚", "1", "0");
        box.received.clear();
        menu(a, 10);
        waitFor(() -> a.findViewById(R.id.ndgroup_group_second).isShown());
        a.findViewById(R.id.ndgroup_group_second).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TextView number = a.findViewById(R.id.random_group_number);
        waitFor(() -> number.getText().toString().contains("3"));
        EditText size = a.findViewById(R.id.random_group_editext);
        size.setText("9");
        a.findViewById(R.id.random_group_button).performClick();
        assertEquals("人数必须是2-8的整数", dialogText());

        size.setText("2");
        a.findViewById(R.id.random_group_button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView groups = a.findViewById(R.id.group_remote_recycler);
        waitFor(() -> count(groups) == 2);
        a.findViewById(R.id.group_remote_start).performClick();
        JsonObject start = sent("7", null);
        assertEquals("groupDiscuss", start.get("mod").getAsString());
        String sl = start.getAsJsonObject("msg").get("sl").toString();
        assertTrue(sl, sl.contains("小组(1)") && sl.contains("小组(2)") && sl.contains("小刚"));
    }
}
