package com.example.android.new_nds_study.mine;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.condition.activity.MainActivity;
import com.example.android.new_nds_study.mine.activity.NDArrangemoreActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The course calendar shows today's events and assignments of my courses. */
public class CalendarTest extends MineTestBase {

    @Test
    public void todaysEventsAndAssignmentsAreListed() throws Exception {
        MainActivity main = openMineTab("13800000001", "123456");
        NDArrangemoreActivity calendar = start(clickOpens(main, row(main.findViewById(R.id.user_recycler), 0)
                .findViewById(R.id.line_user_calendar), NDArrangemoreActivity.class), NDArrangemoreActivity.class);
        RecyclerView list = calendar.findViewById(R.id.arrange_recyclerview);
        waitFor(() -> count(list) == 2);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            rows.add(((TextView) row(list, i).findViewById(R.id.tv_time)).getText() + " "
                    + ((TextView) row(list, i).findViewById(R.id.tv_title)).getText());
        }
        rows.sort(null);
        assertEquals("[09:00~10:30 数学课：函数, 20:00~21:00 作业：集合练习]", rows.toString());

        // a month on and back: each month is fetched again and today's rows come back
        calendar.findViewById(R.id.img_return_next).performClick();
        waitFor(() -> count(list) == 0);
        assertEquals(0, count(list));
        calendar.findViewById(R.id.img_return_last).performClick();
        waitFor(() -> count(list) == 2);
        assertEquals(2, count(list));
    }
}
