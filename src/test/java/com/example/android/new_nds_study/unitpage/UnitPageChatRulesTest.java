package com.example.android.new_nds_study.unitpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.activity.ActivityDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Chat rule: a unit that has not started (status from the unit, not the starter) takes no messages. */
public class UnitPageChatRulesTest extends UnitTestBase {

    @Test
    public void notStartedUnitTakesNoMessages() throws Exception {
        logIn();
        ActivityDetailActivity page = open("502", "live_out");
        TextView input = page.findViewById(R.id.chat_edit);
        assertEquals("课程未开始，请在课程开始后再互动", input.getHint().toString());
        input.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNull(dialog == null ? null : dialog.findViewById(R.id.btn_send_msg));
    }
}
