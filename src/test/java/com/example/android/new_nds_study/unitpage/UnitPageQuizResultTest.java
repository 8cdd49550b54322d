package com.example.android.new_nds_study.unitpage;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.activity.NDMyTestResultActivity;
import com.example.android.new_nds_study.course.activity.NDMyTestRightActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Review a handed-in quiz, each option marked against the stored correct answers. Nothing in the app starts the
 * result pages (the quiz-history row opens the H5 page), so they are started with the extras a history row holds.
 */
public class UnitPageQuizResultTest extends UnitTestBase {
    private static final int RIGHT = 0xFF2E9E5B, WRONG = 0xFFE53935, NONE = 0;

    @Test
    public void marksMyAnswers() throws Exception {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NDMyTestResultActivity.class);
        intent.putExtra("unit_id", "501").putExtra("quiz_id", "601").putExtra("score", "50");
        NDMyTestResultActivity result = Robolectric.buildActivity(NDMyTestResultActivity.class, intent).setup().get();
        RecyclerView cards = result.findViewById(R.id.recy_test);
        waitFor(() -> count(cards) == 2);
        assertEquals("得分：50", ((TextView) result.findViewById(R.id.tv_number)).getText().toString());
        // 小明 chose 是 (right) for question 1, and 直线 for question 2, where 抛物线 was right
        assertEquals(RIGHT, mark(cards, 0, 0));
        assertEquals(NONE, mark(cards, 0, 1));
        assertEquals(WRONG, mark(cards, 1, 0));
        assertEquals(RIGHT, mark(cards, 1, 1));
        assertEquals(NONE, mark(cards, 1, 2));

        NDMyTestRightActivity questions = Robolectric.buildActivity(NDMyTestRightActivity.class, intent).setup().get();
        waitFor(() -> count(questions.findViewById(R.id.recy_ritht)) == 2);
    }

    /** The colour of the mark beside the option, NONE when there is none. */
    private static int mark(RecyclerView cards, int question, int option) {
        cards.scrollToPosition(question);
        View icon = row(row(cards, question).findViewById(R.id.recy_test_item), option).findViewById(R.id.tv_option_user);
        return icon.getVisibility() != View.VISIBLE ? NONE : ((GradientDrawable) icon.getBackground()).getColor().getDefaultColor();
    }
}
