package com.example.android.new_nds_study.classact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.console.ConsoleTestBase;
import com.example.android.new_nds_study.teacher.activity.NDRomote_contorl_Activity;
import com.example.android.new_nds_study.teacher.activity.NDShake_Web_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The classroom's shake lotteries: start one (its page opens), set it, view an ended one's results, then delete it. */
public class ClassActShakeTest extends ConsoleTestBase {

    @Test
    public void startThenDeleteALottery() throws Exception {
        NDRomote_contorl_Activity a = openConsole("501", true);
        sent("7", null);
        menu(a, 8);
        RecyclerView list = a.findViewById(R.id.shake_recler);
        waitFor(() -> count(list) == 2);
        assertEquals("摇奖时长：30", ((TextView) row(list, 0).findViewById(R.id.time_text)).getText().toString());
        row(list, 0).findViewById(R.id.begin_shake).performClick();
        assertNotNull(sent("6", "SHAKE-START"));
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals("open", open.getStringExtra("status"));
        NDShake_Web_Activity page = Robolectric.buildActivity(NDShake_Web_Activity.class, open).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.teacher_web)).getLastLoadedUrl();
        assertTrue(url, url.contains("app/shake?classroom_id=") && url.endsWith("&lottery_id=1"));

        row(list, 0).findViewById(R.id.set_image).performClick();
        assertEquals("set", shadowOf(a).getNextStartedActivity().getStringExtra("status"));
        list.scrollToPosition(1);
        row(list, 1).findViewById(R.id.begin_shake).performClick();
        assertEquals("look", shadowOf(a).getNextStartedActivity().getStringExtra("status"));

        list.scrollToPosition(0);
        row(list, 0).findViewById(R.id.del_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvStart).performClick();
        waitFor(() -> count(list) == 1);
        assertEquals(1, count(list));
    }
}
