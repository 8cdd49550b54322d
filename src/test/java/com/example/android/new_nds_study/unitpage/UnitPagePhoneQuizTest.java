package com.example.android.new_nds_study.unitpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.course.activity.ActivityDetailActivity;
import com.example.android.new_nds_study.course.activity.NDMyTestPerformanceActivity;
import com.example.android.new_nds_study.network.API;

import org.java_websocket.client.WebSocketClient;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.BoxStub;

/** The teacher starts a quiz in class; the page opens it on the phone, the answers are handed in and marked. */
public class UnitPagePhoneQuizTest extends UnitTestBase {

    @Test
    public void answersQuizOnPhone() throws Exception {
        logInInClass("501");
        ActivityDetailActivity page = open("501", "live_out");
        WebSocketClient teacher = teacherJoins("501", new CopyOnWriteArrayList<>());
        teacher.send("{\"act\":\"7\",\"mod\":\"NDSVIEW\",\"msg\":{\"mn\":\"QUIZ-START\",\"quiz_id\":\"602\"}}");
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(NDMyTestPerformanceActivity.class.getName(), started.getComponent().getClassName());
        NDMyTestPerformanceActivity quiz = Robolectric.buildActivity(NDMyTestPerformanceActivity.class, started).setup().get();
        RecyclerView cards = quiz.findViewById(R.id.recy_test);
        waitFor(() -> count(cards) == 2);

        assertEquals("1、一次函数的图像是", ((TextView) card(cards, 0).findViewById(R.id.tv_testTitle)).getText().toString());
        option(card(cards, 0), 0).performClick();
        View second = card(cards, 1);
        option(second, 0).performClick();
        option(second, 2).performClick();

        // the server out of reach: the hand-in fails with a word, and the quiz stays open
        API.writeapiurl("http://127.0.0.1:1/");
        quiz.findViewById(R.id.btn_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvStart).performClick();
        waitFor(() -> "提交失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("提交失败，请重试", ShadowToast.getTextOfLatestToast());
        API.writeapiurl(server.url());
        quiz.findViewById(R.id.btn_submit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.mTvStart).performClick();
        waitFor(quiz::isFinishing);
        assertNotNull(BoxStub.current.await(m -> "6".equals(m.get("act").getAsString())
                && m.toString().contains("QUIZ-SUBMIT")));

        String token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        try (InputStream in = new URL(server.url() + "v1/units/501/quizzes/mine?token=" + token).openStream()) {
            String mine = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            assertEquals(true, mine.contains("\"quiz_id\":\"602\",\"title\":\"函数图像随堂测\",\"question_count\":\"2\",\"score\":\"100\""));
        }
    }

    /** The question card at the position, scrolled into view and laid out. */
    private static View card(RecyclerView cards, int position) {
        cards.scrollToPosition(position);
        return row(cards, position);
    }

    private static View option(View card, int position) {
        return row(card.findViewById(R.id.recy_test_item), position).findViewById(R.id.line_A);
    }
}
