package com.example.android.new_nds_study.condition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.condition.activity.MainActivity;
import com.example.android.new_nds_study.condition.adapter.Dynamic_PlanAdapter;
import com.example.android.new_nds_study.course.activity.ActivityDetailActivity;
import com.example.android.new_nds_study.course.activity.NDClassDetailsActivity;
import com.example.android.new_nds_study.course.activity.NDEachClassActivity;
import com.example.android.new_nds_study.course.activity.NDInviteActivity;
import com.example.android.new_nds_study.mine.mvp.bean.ArrangeEventBean;

import com.example.android.new_nds_study.websocket.WebSocketUtil;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The home tab's dashboard: its sections from the stand-in server, and the pages its rows open. */
public class DashboardTest extends HomeTestBase {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void sectionsFillFromServerAndRowsOpenTheirPages() throws Exception {
        MainActivity main = openHome(STUDENT, "123456");
        RecyclerView remote = main.findViewById(R.id.mRecyRemoteLive);
        RecyclerView plan = main.findViewById(R.id.mRecyClazzPlan);
        RecyclerView hot = main.findViewById(R.id.mRecyHotCourse);
        RecyclerView other = main.findViewById(R.id.mRecyOtherLive);
        // 我的直播：进行中和即将开始的单元（201 的 501、504，课程 11 的 112，和别的测试在这些课程里开的）
        int live = serverGet("v1/units/mine/limit/50/page/1?type=2&ongoing=1&ctype=1").split("\"unit_id\"").length - 1;
        waitFor(() -> count(remote) == live && count(hot) == 3 && count(other) == 2
                && count(plan) == 2 && "高一数学".equals(text(row(plan, 0), R.id.mTv_UnitTitle)));

        assertEquals("第三单元 函数", text(row(remote, 0), R.id.mTv_UnitTitle));
        assertEquals("进行中", text(row(remote, 0), R.id.mTv_Status));
        assertEquals("201教室", text(row(remote, 0), R.id.mTv_ClazzRoom));
        // 日程：课程名由 basic_list 按 context_code 补上
        assertEquals("函数练习课", text(row(plan, 0), R.id.mTv_CourseTitle));
        assertEquals("高一物理", text(row(plan, 1), R.id.mTv_UnitTitle));
        // 今天开始的日程：上午/下午看开始的钟点，不看现在几点
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        day.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        String today = day.format(new Date());
        ((Dynamic_PlanAdapter) plan.getAdapter()).setPlanList(Arrays.asList(new Gson().fromJson("[{\"start_at\": \""
                + today + "T08:00:00+08:00\"}, {\"start_at\": \"" + today + "T20:00:00+08:00\"}]", ArrangeEventBean[].class)));
        assertEquals("上午", text(row(plan, 0), R.id.mTv_morning));
        assertEquals("下午", text(row(plan, 1), R.id.mTv_morning));
        // 热门公开课最多三门
        assertEquals("免费", text(row(hot, 0), R.id.mTv_Price));
        assertEquals("￥99.00", text(row(hot, 1), R.id.mTv_Price));
        assertEquals("￥19.90", text(row(other, 1), R.id.mTv_Price));
        assertEquals(View.VISIBLE, main.findViewById(R.id.mLine_PaoMaDeng).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.nTvNoPlan).getVisibility());

        // 跑马灯：点开是一页一条的公告
        main.findViewById(R.id.simpleMarqueeView).performClick();
        RecyclerView notices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.mRecyNotice);
        assertEquals(2, count(notices));
        assertEquals("期末考试安排", text(row(notices, 0), R.id.mTvTitle));
        RecyclerView content = row(notices, 0).findViewById(R.id.mRecyItem);
        assertEquals(1, count(content));
        assertEquals("期末考试将于一月中旬进行，请同学们做好准备。", text(row(content, 0), R.id.mTvContent).trim());

        Intent unit = clickOpens(main, row(remote, 0), ActivityDetailActivity.class);
        assertEquals("501", unit.getStringExtra("unit_id"));
        assertEquals("live_out", unit.getStringExtra("lives"));
        Intent course = clickOpens(main, row(hot, 0), NDEachClassActivity.class);
        assertEquals("301", course.getStringExtra("course_id"));
        assertEquals("Python 入门", course.getStringExtra("title"));
        Intent invite = clickOpens(main, main.findViewById(R.id.mLine_InviteCode), NDInviteActivity.class);
        assertEquals("1", invite.getStringExtra("codeType"));

        // 下拉刷新：四个列表都回来后转圈停下
        SwipeRefreshLayout swipe = main.findViewById(R.id.mySwipeRefreshLayout);
        swipe.setRefreshing(true);
        home(main).onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        assertFalse(swipe.isRefreshing());
        assertEquals(live, count(remote));
    }

    @Test
    public void otherLiveOpensActivityPageForMemberElseClassDetails() throws Exception {
        MainActivity main = openHome(STUDENT, "123456");
        RecyclerView other = main.findViewById(R.id.mRecyOtherLive);
        waitFor(() -> count(other) == 2);

        Intent member = clickOpens(main, row(other, 0), ActivityDetailActivity.class);
        assertEquals("601", member.getStringExtra("unit_id"));
        assertEquals("1", member.getStringExtra("status"));
        assertEquals("long_range", member.getStringExtra("scene"));
        assertEquals("live", member.getStringExtra("lives"));
        // 其他直播的 id 也是单元：它的单元页有简介
        WebSocketUtil.getInstance().closeWebSocket();
        ActivityController<ActivityDetailActivity> page = Robolectric.buildActivity(ActivityDetailActivity.class, member).setup();
        waitFor(() -> page.get().findViewById(R.id.brief_people) != null && text(page.get().getWindow().getDecorView(), R.id.brief_people).length() > 0);
        assertEquals("天文科普直播", text(page.get().getWindow().getDecorView(), R.id.brief_tittles));
        assertEquals("1人已参加", text(page.get().getWindow().getDecorView(), R.id.brief_people));
        page.pause().stop().destroy();
        WebSocketUtil.getInstance().closeWebSocket();

        Intent stranger = clickOpens(main, row(other, 1), NDClassDetailsActivity.class);
        assertEquals("other", stranger.getStringExtra("tag"));
        assertEquals("602", stranger.getStringExtra("course_id"));
        assertEquals(server.url() + "h5/cover/602.png", stranger.getStringExtra("cover"));
        assertEquals("1", stranger.getStringExtra("premium"));
        // 课程详情页按 course_id 取到课程，提供立即参加
        NDClassDetailsActivity details = start(stranger, NDClassDetailsActivity.class);
        waitFor(() -> "书法公开课直播".equals(text(details.getWindow().getDecorView(), R.id.ttile_details)));
        assertEquals("￥19.90", text(details.getWindow().getDecorView(), R.id.price_details));
        assertEquals("立即参加", text(details.getWindow().getDecorView(), R.id.addclassuser_text));
    }
}
