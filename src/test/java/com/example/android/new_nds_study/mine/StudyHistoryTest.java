package com.example.android.new_nds_study.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.condition.activity.MainActivity;
import com.example.android.new_nds_study.course.activity.ActivityDetailActivity;
import com.example.android.new_nds_study.course.activity.NDEachClassActivity;
import com.example.android.new_nds_study.mine.activity.NDPageDetailActivity;
import com.example.android.new_nds_study.mine.activity.NDRecordingActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

/** Opening a course's material records it; the study history lists by day, reopens a course or a live unit, and a swiped row is deleted. */
public class StudyHistoryTest extends MineTestBase {

    private NDRecordingActivity openHistory(MainActivity main) throws Exception {
        View head = row(main.findViewById(R.id.user_recycler), 0);
        return start(clickOpens(main, head.findViewById(R.id.img_user_recording), NDRecordingActivity.class), NDRecordingActivity.class);
    }

    @Test
    public void historyListsReopensAndDeletes() throws Exception {
        MainActivity main = openMineTab();
        // 高一数学's 单元 tab: a page of its first unit is opened
        NDEachClassActivity page = start(new Intent(main, NDEachClassActivity.class).putExtra("course_id", "11")
                .putExtra("title", "高一数学").putExtra("prenium", "0"), NDEachClassActivity.class);
        ViewGroup bar = page.findViewById(R.id.eachActivity_tab_bar);
        ((ViewGroup) bar.getChildAt(bar.getChildCount() - 1)).getChildAt(0).performClick();
        waitFor(() -> count(page.findViewById(R.id.eement_recycler)) == 9);
        // the material opens once its download answers (later than the click)
        clickOpens(page, row(page.findViewById(R.id.eement_recycler), 2), NDPageDetailActivity.class);

        NDRecordingActivity history = openHistory(main);
        RecyclerView list = history.findViewById(R.id.record_recycler);
        waitFor(() -> count(list) == 4);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), ((TextView) row(list, 0).findViewById(R.id.tv_time)).getText().toString());
        assertEquals("高一数学", ((TextView) row(list, 0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("第一单元 集合", ((TextView) row(list, 0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("2019-06-02", ((TextView) row(list, 1).findViewById(R.id.tv_time)).getText().toString());
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.tv_time).getVisibility());
        assertEquals("第一单元 集合", ((TextView) row(list, 2).findViewById(R.id.tv_content)).getText().toString());

        Intent course = clickOpens(history, row(list, 1).findViewById(R.id.line_item), NDEachClassActivity.class);
        assertEquals("11", course.getStringExtra("course_id"));
        assertEquals("高一数学", course.getStringExtra("title"));
        Intent live = clickOpens(history, row(list, 2).findViewById(R.id.line_item), ActivityDetailActivity.class);
        assertEquals("111", live.getStringExtra("unit_id"));
        assertEquals("live_out", live.getStringExtra("lives"));

        row(list, 3).findViewById(R.id.btn_delete).performClick();
        waitFor(() -> count(list) == 3);
        assertEquals(3, count(list));
        RecyclerView reopened = openHistory(main).findViewById(R.id.record_recycler);
        waitFor(() -> count(reopened) == 3);
        assertEquals(3, count(reopened));
    }
}
