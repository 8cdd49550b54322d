package com.example.android.new_nds_study.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.condition.activity.MainActivity;
import com.example.android.new_nds_study.course.activity.NDEvaluationDetailsActivity;
import com.example.android.new_nds_study.course.activity.NDReviewActivity;
import com.example.android.new_nds_study.course.mvp.bean.EvaluationBean;
import com.example.android.new_nds_study.mine.activity.NDMy_evaluationActivity;
import com.example.android.new_nds_study.mine.activity.NDTo_EvaluateActivity;

import org.junit.Test;

/** My evaluations, and the courses and lives awaiting my review, each leading to its screen; a review written there moves the course from one to the other. */
public class EvaluationsTest extends MineTestBase {

    private static RecyclerView waitingList(NDTo_EvaluateActivity screen, int tab, int rows) throws InterruptedException {
        Fragment f = screen.getSupportFragmentManager().getFragments().get(tab);
        RecyclerView list = f.getView().findViewById(R.id.To_evarecycler);
        waitFor(() -> count(list) == rows);
        assertTrue(list.isShown());
        return list;
    }

    private static NDMy_evaluationActivity myEvaluations(MainActivity main, int rows) throws InterruptedException {
        NDMy_evaluationActivity mine = start(clickOpens(main, row(main.findViewById(R.id.user_recycler), 1),
                NDMy_evaluationActivity.class), NDMy_evaluationActivity.class);
        waitFor(() -> count(mine.findViewById(R.id.my_evarecycler)) == rows);
        return mine;
    }

    @Test
    public void myEvaluationsAndWaitingReviews() throws Exception {
        MainActivity main = openMineTab();
        NDMy_evaluationActivity mine = myEvaluations(main, 2);
        RecyclerView list = mine.findViewById(R.id.my_evarecycler);
        assertTrue(list.isShown());
        assertEquals("讲得很清楚", ((TextView) row(list, 0).findViewById(R.id.evaluation_tittle)).getText().toString());
        assertEquals("集合的概念", ((TextView) row(list, 1).findViewById(R.id.evaluation_distion)).getText().toString());
        Intent detail = clickOpens(mine, row(list, 0), NDEvaluationDetailsActivity.class);
        assertEquals(4, ((EvaluationBean.DataBean.ListBean) detail.getSerializableExtra("listdata")).getStars());

        NDTo_EvaluateActivity waiting = start(clickOpens(mine, mine.findViewById(R.id.read_evaluation),
                NDTo_EvaluateActivity.class), NDTo_EvaluateActivity.class);
        RecyclerView courses = waitingList(waiting, 0, 1);
        assertEquals("英语阅读", ((TextView) row(courses, 0).findViewById(R.id.to_evaluation_distion)).getText().toString());
        Intent courseReview = clickOpens(waiting, row(courses, 0).findViewById(R.id.read_to_evaluation), NDReviewActivity.class);
        assertEquals("12", courseReview.getStringExtra("course_id"));

        ((TabLayout) waiting.findViewById(R.id.to_evaluate_tab)).getTabAt(1).select();
        RecyclerView lives = waitingList(waiting, 1, 1);
        assertEquals("物理直播课", ((TextView) row(lives, 0).findViewById(R.id.to_evaluation_distion)).getText().toString());
        Intent review = clickOpens(waiting, row(lives, 0).findViewById(R.id.read_to_evaluation), NDReviewActivity.class);
        assertEquals("13", review.getStringExtra("course_id"));

        // the course's review, written: it is among my evaluations and no longer waits
        NDReviewActivity write = start(courseReview, NDReviewActivity.class);
        ((ViewGroup) write.findViewById(R.id.review_ratingbar)).getChildAt(4).performClick();
        ((EditText) write.findViewById(R.id.rev_edittext)).setText("短文选得很好，读来有收获");
        write.findViewById(R.id.button_commit).performClick();
        waitFor(() -> ((TextView) write.findViewById(R.id.reciew_count)).getText().toString().equals("短文选得很好，读来有收获"));
        RecyclerView written = myEvaluations(main, 3).findViewById(R.id.my_evarecycler);
        assertEquals("短文选得很好，读来有收获", ((TextView) row(written, 2).findViewById(R.id.evaluation_tittle)).getText().toString());
        NDTo_EvaluateActivity after = start(clickOpens(mine, mine.findViewById(R.id.read_evaluation),
                NDTo_EvaluateActivity.class), NDTo_EvaluateActivity.class);
        ((TabLayout) after.findViewById(R.id.to_evaluate_tab)).getTabAt(1).select();
        waitingList(after, 1, 1);
        assertEquals(0, count(after.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.To_evarecycler)));
    }
}
