package com.example.android.new_nds_study.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.condition.activity.MainActivity;
import com.example.android.new_nds_study.course.activity.ActivityDetailActivity;
import com.example.android.new_nds_study.course.activity.NDInviteActivity;
import com.example.android.new_nds_study.course.activity.NDLiveActivity;
import com.example.android.new_nds_study.course.adapter.LiveRecyAdapter;
import com.example.android.new_nds_study.course.mvp.bean.LiveBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.BoxStub;

/** My live activities, from the Mine tab's 直播 link (小丽, 10010: home.json's live 505 is on, 506 has ended). */
public class LiveActivitiesTest extends CourseTestBase {

    @Test
    public void listsMyLivesAndARowOpensTheUnitPage() throws Exception {
        MainActivity main = logIn("13900000010", "123456");
        ((TabLayout) main.findViewById(R.id.main_tab)).getTabAt(3).select();
        waitFor(() -> main.findViewById(R.id.user_recycler) != null);
        View mine = row(main.findViewById(R.id.user_recycler), 0);
        NDLiveActivity lives = start(clickOpens(main, mine.findViewById(R.id.line_user_live), NDLiveActivity.class), NDLiveActivity.class);
        RecyclerView on = lives.findViewById(R.id.live_recyclerremote);
        RecyclerView ended = lives.findViewById(R.id.live_recycler);
        waitFor(() -> count(ended) == 1);
        assertEquals(1, count(on));
        assertEquals("天文直播 第二讲 行星", ((TextView) row(on, 0).findViewById(R.id.title_live_remote)).getText().toString());
        assertEquals("天文直播 第一讲 恒星", ((TextView) row(ended, 0).findViewById(R.id.live_tittle)).getText().toString());
        assertEquals("已结束", ((TextView) row(ended, 0).findViewById(R.id.live_starts)).getText().toString());

        Intent open = clickOpens(lives, row(on, 0), ActivityDetailActivity.class);
        assertEquals("505", open.getStringExtra("unit_id"));
        assertEquals("live", open.getStringExtra("lives"));
        assertEquals("601", open.getStringExtra("course_id"));
        // 直播的单元页连 cc 主机的 websocket，注册的是 token 的主人
        int heard = BoxStub.current.received.size();
        ActivityController<ActivityDetailActivity> page = Robolectric.buildActivity(ActivityDetailActivity.class, open).setup();
        // the page registers from the main looper, once its websocket is open
        waitFor(() -> ((TabLayout) page.get().findViewById(R.id.detail_tab)).getTabCount() == 5 && BoxStub.current.received.size() > heard);
        assertNotNull(BoxStub.current.await(m -> m.has("uid") && "10010".equals(m.get("uid").getAsString()) && m.has("os")));
        assertNull(page.get().findViewById(R.id.text_prompt));
        page.pause().stop().destroy();

        // pull to refresh: the ongoing live is still listed once
        RecyclerView.Adapter<?> before = on.getAdapter();
        pullDown(lives.findViewById(R.id.xrefreshview));
        waitFor(() -> on.getAdapter() != before);
        assertEquals(1, count(on));

        Intent invite = clickOpens(lives, lives.findViewById(R.id.live_invite), NDInviteActivity.class);
        assertEquals("1", invite.getStringExtra("codeType"));

        // a live with no start time shows none, not the time of the row bound before it
        ((LiveRecyAdapter) ended.getAdapter()).setLiveList(new Gson().fromJson("{\"data\":{\"list\":[{\"title\":\"a\",\"status\":\"0\","
                + "\"start_time\":\"2019-09-02 09:00:00\"},{\"title\":\"b\",\"status\":\"0\"}]}}", LiveBean.class).getData().getList());
        assertEquals("09-02    09:00", ((TextView) row(ended, 0).findViewById(R.id.live_time)).getText().toString());
        assertEquals("", ((TextView) row(ended, 1).findViewById(R.id.live_time)).getText().toString().trim());
    }
}
