package com.example.android.new_nds_study.console;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.teacher.activity.NDRomote_contorl_Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The "more" menu's last item ends the class after the confirmation; the console closes. */
public class ConsoleEndClassTest extends ConsoleTestBase {

    @Test
    public void endClassFromTheMoreMenu() throws Exception {
        NDRomote_contorl_Activity a = openConsole("501", true);
        assertNotNull(sent("7", null));
        menu(a, 25);
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvStart).performClick();
        waitFor(a::isFinishing);
        assertTrue(a.isFinishing());
        assertFalse("the box left the class", box.inClass);
    }
}
