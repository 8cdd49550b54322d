package com.example.android.new_nds_study.classact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.console.ConsoleTestBase;
import com.example.android.new_nds_study.teacher.activity.NDRomote_contorl_Activity;
import com.example.android.new_nds_study.teacher.utils.BaseWebview;
import com.example.android.new_nds_study.util.Singleton;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A quiz: earlier results, then set the duration, start, page, stop and explain it on the screens. */
public class ClassActQuizTest extends ConsoleTestBase {

    @Test
    public void resultsThenStartStopExplain() throws Exception {
        NDRomote_contorl_Activity a = openConsole("501", true);
        sent("7", null);
        menu(a, 9);
        RecyclerView quizzes = a.findViewById(R.id.quiz_recy);
        waitFor(() -> count(quizzes) == 3);
        WebView web = a.findViewById(R.id.quiz_web);
        row(quizzes, 2).findViewById(R.id.look_resule_lin).performClick();
        waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("code=303-1"));
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("wx/vote_end?"));

        a.findViewById(R.id.quiiz_return).performClick();
        row(quizzes, 0).findViewById(R.id.begin_lin).performClick();
        a.findViewById(R.id.set_time_rela).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        NumberPicker picker = pop.findViewById(R.id.numberpacker);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 0, 5);
        pop.findViewById(R.id.confirm_text).performClick();
        assertEquals("时长：5分钟", ((TextView) a.findViewById(R.id.set_time_text)).getText().toString());
        TextView begin = a.findViewById(R.id.begin_text);
        begin.performClick();
        JsonObject start = sent("6", "QUIZ-START").getAsJsonObject("msg");
        Singleton.getInstance().setNewval(0);
        assertEquals("301", start.get("quiz_id").getAsString());
        assertEquals("5000", start.get("time").getAsString()); // 分钟 × 1000, as the fragment sends it
        waitFor(() -> "结束".contentEquals(begin.getText()));
        ((BaseWebview.jsInteractive) shadowOf(web).getJavascriptInterface("android_Test")).quizNum("2");
        assertEquals("1", sent("6", "QUIZ-PAGE").getAsJsonObject("msg").get("page").getAsString());
        begin.performClick();
        sent("6", "QUIZ-STOP");
        waitFor(() -> "讲解".contentEquals(begin.getText()));
        begin.performClick();
        sent("6", "QUIZ-EXPLAIN");
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("lecturer=true"));

        // a second round of 303: its results open the round picker, which starts on round 1
        a.findViewById(R.id.quiiz_return).performClick();
        row(quizzes, 2).findViewById(R.id.begin_lin).performClick();
        a.findViewById(R.id.set_time_rela).performClick();
        View timePop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        NumberPicker timePicker = timePop.findViewById(R.id.numberpacker);
        shadowOf(timePicker).getOnValueChangeListener().onValueChange(timePicker, 0, 5);
        timePop.findViewById(R.id.confirm_text).performClick();
        begin.performClick();
        waitFor(() -> "结束".contentEquals(begin.getText()));
        begin.performClick();
        waitFor(() -> "讲解".contentEquals(begin.getText()));
        a.findViewById(R.id.quiiz_return).performClick();
        row(quizzes, 2).findViewById(R.id.look_resule_lin).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView() != timePop);
        View roundPop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        roundPop.findViewById(R.id.confirm_text).performClick(); // picker not moved: the first round
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("code=303-1"));
    }
}
