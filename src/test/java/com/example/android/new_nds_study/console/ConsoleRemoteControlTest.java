package com.example.android.new_nds_study.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.view.View;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.teacher.activity.NDRomote_contorl_Activity;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Start the class from the console, start the live, then drive the second big screen with the pad. */
public class ConsoleRemoteControlTest extends ConsoleTestBase {

    private String cmd(String name) throws InterruptedException {
        JsonObject m = sent("6", name);
        assertNotNull(name + " reached the box", m);
        return m.getAsJsonObject("msg").get("srn").getAsString();
    }

    @Test
    public void startClassGoLiveAndSendPadCommandsToScreenTwo() throws Exception {
        NDRomote_contorl_Activity a = openConsole("502", false);
        View start = a.findViewById(R.id.conttrol_imag_classing);
        assertEquals(View.VISIBLE, a.findViewById(R.id.control_linear).getVisibility());
        start.performClick();
        // the box now reports the class: the app's finder posts the start event, the console registers and claims the speaker
        assertNotNull(sent("1", null));
        JsonObject claim = sent("7", null);
        assertEquals("10002", claim.getAsJsonObject("msg").get("st").getAsString());
        waitFor(() -> a.findViewById(R.id.control_relative_two).getVisibility() == View.VISIBLE
                && a.findViewById(R.id.control_scand).getVisibility() == View.VISIBLE);

        box.received.clear();
        a.findViewById(R.id.control_liveing).performClick();
        JsonObject live = sent("7", null);
        assertEquals("1", live.getAsJsonObject("msg").get("vl").getAsString());
        waitFor(() -> a.findViewById(R.id.remotefragment_linearlayout).getVisibility() == View.VISIBLE);

        ((TabLayout) a.findViewById(R.id.control_tab)).getTabAt(2).select();
        a.findViewById(R.id.control_top).performClick();
        a.findViewById(R.id.control_ok).performClick();
        a.findViewById(R.id.control_home).performClick();
        a.findViewById(R.id.control_return_linear).performClick();
        assertEquals("2", cmd("UP"));
        assertEquals("2", cmd("OK"));
        assertEquals("2", cmd("HOME"));
        assertEquals("2", cmd("CANCEL"));
        assertTrue(box.inClass);
    }
}
