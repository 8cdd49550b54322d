package com.example.android.new_nds_study.console;

import static org.junit.Assert.assertNotNull;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.teacher.activity.NDRomote_contorl_Activity;

import org.junit.Test;

/** The show, expression-analysis and cockpit pages each send their command to the big screens. */
public class ConsoleCommandPagesTest extends ConsoleTestBase {

    @Test
    public void showFaceAnalysisAndCockpitPagesSendTheirCommands() throws Exception {
        NDRomote_contorl_Activity a = openConsole("501", true);
        sent("7", null);
        menu(a, 7);
        a.findViewById(R.id.command_button).performClick();
        assertNotNull(sent("6", "SHOW-START"));
        menu(a, 15);
        a.findViewById(R.id.command_button).performClick();
        assertNotNull(sent("6", "FACE-BEGIN"));
        menu(a, 17);
        a.findViewById(R.id.command_button).performClick();
        assertNotNull(sent("6", "DISPLAY-Statistics"));
    }
}
