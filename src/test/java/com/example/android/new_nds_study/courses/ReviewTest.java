package com.example.android.new_nds_study.courses;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.activity.NDCourseEvaluationActivity;
import com.example.android.new_nds_study.course.activity.NDReviewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Write a review from the course's review list (小明 on course 13); the checks, then the stored review. */
public class ReviewTest extends CourseTestBase {

    private static NDCourseEvaluationActivity reviews(String courseId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NDCourseEvaluationActivity.class);
        intent.putExtra("course_id", courseId);
        return start(intent, NDCourseEvaluationActivity.class);
    }

    private static String submit(NDReviewActivity review, int stars, String text) {
        if (stars > 0) {
            ((ViewGroup) review.findViewById(R.id.review_ratingbar)).getChildAt(stars - 1).performClick();
        }
        ((EditText) review.findViewById(R.id.rev_edittext)).setText(text);
        review.findViewById(R.id.button_commit).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void checksThenStoresAReviewOnce() throws Exception {
        logIn();
        NDCourseEvaluationActivity list = reviews("13");
        NDReviewActivity review = start(clickOpens(list, list.findViewById(R.id.read_eva), NDReviewActivity.class), NDReviewActivity.class);
        assertEquals("请填写评价", submit(review, 0, " "));
        assertEquals("请选择评分", submit(review, 0, "实验做得很有意思"));
        assertEquals("评价至少8个字", submit(review, 4, "很好"));
        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 2001; i++) {
            longText.append('好');
        }
        assertEquals("评价不可多于2000个字", submit(review, 4, longText.toString()));
        submit(review, 4, "实验做得很有意思");
        waitFor(() -> ((TextView) review.findViewById(R.id.reciew_count)).getText().toString().equals("实验做得很有意思"));

        NDReviewActivity again = start(clickOpens(list, list.findViewById(R.id.read_eva), NDReviewActivity.class), NDReviewActivity.class);
        submit(again, 5, "再评一次可以吗");
        waitFor(() -> "您已经打分过了，一个用户只能够打分一次".equals(ShadowToast.getTextOfLatestToast()));

        NDCourseEvaluationActivity shown = reviews("13");
        RecyclerView rows = shown.findViewById(R.id.recycler_eva);
        waitFor(() -> count(rows) == 1);
        assertEquals("小明", ((TextView) row(rows, 0).findViewById(R.id.name_eva)).getText().toString());
    }
}
