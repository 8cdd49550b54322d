package com.example.android.new_nds_study.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.condition.activity.MainActivity;
import com.example.android.new_nds_study.course.activity.NDEvaluationDetailsActivity;
import com.example.android.new_nds_study.course.activity.NDReviewActivity;
import com.example.android.new_nds_study.course.mvp.bean.EvaluationBean;
import com.example.android.new_nds_study.mine.activity.NDMy_evaluationActivity;
import com.example.android.new_nds_study.mine.activity.NDTo_EvaluateActivity;

import org.junit.Test;

/** Job 7: my evaluations, and the courses and lives awaiting my review, each leading to its screen. */
public class EvaluationsTest extends MineTestBase {

    private static RecyclerView waitingList(NDTo_EvaluateActivity screen, int tab) throws InterruptedException {
        Fragment f = screen.getSupportFragmentManager().getFragments().get(tab);
        RecyclerView list = f.getView().findViewById(R.id.To_evarecycler);
        waitFor(() -> count(list) == 1);
        assertTrue(list.isShown());
        return list;
    }

    @Test
    public void myEvaluationsAndWaitingReviews() throws Exception {
        MainActivity main = openMineTab();
        NDMy_evaluationActivity mine = start(clickOpens(main, row(main.findViewById(R.id.user_recycler), 1),
                NDMy_evaluationActivity.class), NDMy_evaluationActivity.class);
        RecyclerView list = mine.findViewById(R.id.my_evarecycler);
        waitFor(() -> count(list) == 2);
        assertTrue(list.isShown());
        assertEquals("讲得很清楚", ((TextView) row(list, 0).findViewById(R.id.evaluation_tittle)).getText().toString());
        assertEquals("集合的概念", ((TextView) row(list, 1).findViewById(R.id.evaluation_distion)).getText().toString());
        Intent detail = clickOpens(mine, row(list, 0), NDEvaluationDetailsActivity.class);
        assertEquals(4, ((EvaluationBean.DataBean.ListBean) detail.getSerializableExtra("listdata")).getStars());

        NDTo_EvaluateActivity waiting = start(clickOpens(mine, mine.findViewById(R.id.read_evaluation),
                NDTo_EvaluateActivity.class), NDTo_EvaluateActivity.class);
        RecyclerView courses = waitingList(waiting, 0);
        assertEquals("英语阅读", ((TextView) row(courses, 0).findViewById(R.id.to_evaluation_distion)).getText().toString());
        Intent review = clickOpens(waiting, row(courses, 0).findViewById(R.id.read_to_evaluation), NDReviewActivity.class);
        assertEquals("12", review.getStringExtra("course_id"));

        ((TabLayout) waiting.findViewById(R.id.to_evaluate_tab)).getTabAt(1).select();
        RecyclerView lives = waitingList(waiting, 1);
        assertEquals("物理直播课", ((TextView) row(lives, 0).findViewById(R.id.to_evaluation_distion)).getText().toString());
        review = clickOpens(waiting, row(lives, 0).findViewById(R.id.read_to_evaluation), NDReviewActivity.class);
        assertEquals("13", review.getStringExtra("course_id"));
    }
}
