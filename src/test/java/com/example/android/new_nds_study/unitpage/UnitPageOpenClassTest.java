package com.example.android.new_nds_study.unitpage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.condition.activity.MainActivity;
import com.example.android.new_nds_study.course.activity.NDClassDetailsActivity;
import com.example.android.new_nds_study.course.activity.NDOpenClassActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The home tab's open-course "更多" opens the recommended open classes; a card asks about membership and opens the course. */
public class UnitPageOpenClassTest extends UnitTestBase {

    @Test
    public void listsOpenClassesAndOpensOne() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn()).setup().get();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        main.findViewById(R.id.mTvOtherMore).performClick();
        Intent start = shadowOf(main).getNextStartedActivity();
        assertEquals(NDOpenClassActivity.class.getName(), start.getComponent().getClassName());

        NDOpenClassActivity page = Robolectric.buildActivity(NDOpenClassActivity.class, start).setup().get();
        RecyclerView list = page.findViewById(R.id.openclass_recyclerview);
        waitFor(() -> count(list) == 6);
        assertEquals("推荐课程", ((TextView) page.findViewById(R.id.title)).getText().toString());
        TextView price = row(list, 1).findViewById(R.id.price_textview);
        assertEquals("高考英语冲刺", ((TextView) row(list, 1).findViewById(R.id.title_open)).getText().toString());
        assertEquals("1人已参加", ((TextView) row(list, 1).findViewById(R.id.peoplenum)).getText().toString());
        assertEquals("\u00A599.00", price.getText().toString());
        assertEquals("免费", ((TextView) row(list, 4).findViewById(R.id.price_textview)).getText().toString());

        // 不是这门课的成员：打开课程详情
        row(list, 1).findViewById(R.id.cardview).performClick();
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent details = shadowOf(page).getNextStartedActivity();
        assertEquals(NDClassDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("302", details.getStringExtra("course_id"));
        assertEquals("高考英语冲刺", details.getStringExtra("title"));
        // 公开课也是课程：详情页从课程数据填满
        NDClassDetailsActivity shown = Robolectric.buildActivity(NDClassDetailsActivity.class, details).setup().get();
        TextView price2 = shown.findViewById(R.id.price_details);
        waitFor(() -> price2.length() > 0);
        assertEquals("￥99.00", price2.getText().toString());
        assertEquals("立即参加", ((TextView) shown.findViewById(R.id.addclassuser_text)).getText().toString());
    }
}
