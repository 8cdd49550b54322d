package com.example.android.new_nds_study.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.condition.activity.MainActivity;
import com.example.android.new_nds_study.course.activity.ActivityDetailActivity;
import com.example.android.new_nds_study.course.activity.NDEachClassActivity;
import com.example.android.new_nds_study.mine.activity.NDRecordingActivity;

import org.junit.Test;

/** Job 5: the study history lists by day, reopens a course or a live unit, and a swiped row is deleted. */
public class StudyHistoryTest extends MineTestBase {

    private NDRecordingActivity openHistory(MainActivity main) throws Exception {
        View head = row(main.findViewById(R.id.user_recycler), 0);
        return start(clickOpens(main, head.findViewById(R.id.img_user_recording), NDRecordingActivity.class), NDRecordingActivity.class);
    }

    @Test
    public void historyListsReopensAndDeletes() throws Exception {
        MainActivity main = openMineTab();
        NDRecordingActivity history = openHistory(main);
        RecyclerView list = history.findViewById(R.id.record_recycler);
        waitFor(() -> count(list) == 3);
        assertEquals(3, count(list));
        assertEquals("2019-06-02", ((TextView) row(list, 0).findViewById(R.id.tv_time)).getText().toString());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_time).getVisibility());
        assertEquals("第一单元 集合", ((TextView) row(list, 1).findViewById(R.id.tv_content)).getText().toString());

        Intent course = clickOpens(history, row(list, 0).findViewById(R.id.line_item), NDEachClassActivity.class);
        assertEquals("11", course.getStringExtra("course_id"));
        assertEquals("高一数学", course.getStringExtra("title"));
        Intent live = clickOpens(history, row(list, 1).findViewById(R.id.line_item), ActivityDetailActivity.class);
        assertEquals("301", live.getStringExtra("unit_id"));
        assertEquals("live_out", live.getStringExtra("lives"));

        row(list, 2).findViewById(R.id.btn_delete).performClick();
        waitFor(() -> count(list) == 2);
        assertEquals(2, count(list));
        RecyclerView reopened = openHistory(main).findViewById(R.id.record_recycler);
        waitFor(() -> count(reopened) == 2);
        assertEquals(2, count(reopened));
    }
}
