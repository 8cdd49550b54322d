package com.example.android.new_nds_study.classact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.console.ConsoleTestBase;
import com.example.android.new_nds_study.teacher.activity.NDRomote_contorl_Activity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Race to answer: screen, start, finish by the button, the winner shown; again, finish by the websocket's end message, withdraw. */
@Config(shadows = ShadowGifViewUtils.class)
public class ClassActResponderTest extends ConsoleTestBase {

    @Test
    public void raceShowsTheWinner() throws Exception {
        NDRomote_contorl_Activity a = openConsole("501", true);
        sent("7", null);
        TextView begin = startRace(a);
        begin.performClick();
        TextView winner = a.findViewById(R.id.respon_first_name);
        waitFor(() -> "小明".contentEquals(winner.getText()));
        assertEquals("小明", winner.getText().toString());
        assertEquals("201教室,APP在线", ((TextView) a.findViewById(R.id.respon_first_title)).getText().toString());
        assertEquals("再次抢答", begin.getText().toString());

        begin.performClick();
        begin.performClick();
        waitFor(() -> "结束抢答".contentEquals(begin.getText()));
        joins("screen-3", "大屏", "3", "0", "0").send("{\"act\":\"21\",\"type\":\"4\",\"qaid\":\"1\"}");
        waitFor(() -> "再次抢答".contentEquals(begin.getText()));
        a.findViewById(R.id.respon_remove).performClick();
        waitFor(() -> "开始抢答".contentEquals(begin.getText()));
        assertTrue(a.findViewById(R.id.responder_first).isShown());
    }

    /** Nobody in unit 502 answers: finishing shows the empty-result panel, not a winner card. */
    @Test
    public void raceThatNobodyAnswersShowsTheEmptyPanel() throws Exception {
        NDRomote_contorl_Activity a = openConsole("502", true);
        TextView begin = startRace(a);
        begin.performClick();
        waitFor(() -> "再次抢答".contentEquals(begin.getText()));
        assertTrue(a.findViewById(R.id.responder_second_second).isShown());
        assertFalse(a.findViewById(R.id.responder_second_three).isShown());
    }

    /** Screens the race from the console's menu and starts it; hands back the start/finish button. */
    private TextView startRace(NDRomote_contorl_Activity a) throws InterruptedException {
        menu(a, 5);
        a.findViewById(R.id.btn_push).performClick();
        TextView begin = a.findViewById(R.id.respon_begin);
        waitFor(() -> a.findViewById(R.id.responder_second_first).isShown());
        begin.performClick();
        waitFor(() -> "结束抢答".contentEquals(begin.getText()));
        return begin;
    }
}
