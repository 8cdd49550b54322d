package com.example.android.new_nds_study.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.activity.NDEachClassActivity;
import com.example.android.new_nds_study.course.activity.NDInviteActivity;
import com.example.android.new_nds_study.course.activity.NDLiveActivity;
import com.example.android.new_nds_study.course.mvp.bean.UdpServiceBean;
import com.example.android.new_nds_study.teacher.activity.NDRomote_contorl_Activity;
import com.example.android.new_nds_study.util.Singleton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A six-digit invitation code joins a course (code type "1") or a live (type "2"); a merge code leads to the console. */
public class InviteCodeTest extends CourseTestBase {

    @Test
    public void courseCodeJoinsAndMergeCodeOpensTheConsole() throws Exception {
        logIn("13900000008", "123456");
        NDInviteActivity invite = enterCode("1", "123456");
        TextView name = invite.findViewById(R.id.invite_name);
        waitFor(() -> name.getText().toString().equals("英语阅读"));
        assertEquals("加入课程成功", ((TextView) invite.findViewById(R.id.invite_tittle)).getText().toString());
        Intent course = clickOpens(invite, invite.findViewById(R.id.invite_btn), NDEachClassActivity.class);
        assertEquals("12", course.getStringExtra("course_id"));
        assertTrue(serverPost("v1/courses/12/users/10008/detail").contains("\"errcode\":0"));

        // a live's code: the live is then among my lives (Mine tab's 直播)
        NDInviteActivity live = enterCode("1", "550505");
        waitFor(() -> ((TextView) live.findViewById(R.id.invite_name)).getText().toString().equals("天文直播 第二讲 行星"));
        assertEquals("加入直播活动成功", ((TextView) live.findViewById(R.id.invite_tittle)).getText().toString());
        NDLiveActivity lives = start(new Intent(RuntimeEnvironment.getApplication(), NDLiveActivity.class), NDLiveActivity.class);
        RecyclerView on = lives.findViewById(R.id.live_recyclerremote);
        waitFor(() -> count(on) == 1);
        assertEquals("天文直播 第二讲 行星", ((TextView) row(on, 0).findViewById(R.id.title_live_remote)).getText().toString());

        // the merge code, in a classroom whose box the app found: the popup names that classroom
        Singleton.getInstance().setAllValueUdpBean(new com.google.gson.Gson().fromJson("{\"room_id\":\"9001\"}", UdpServiceBean.class));
        NDInviteActivity merge = enterCode("2", "654321");
        Singleton.getInstance().setAllValueUdpBean(null);
        waitFor(() -> shadowOfPopup() != null);
        TextView title = popup().findViewById(R.id.tv_course_title);
        waitFor(() -> title.getText().length() > 0);
        assertEquals("第三单元 函数", title.getText().toString());
        assertEquals("201教室", ((TextView) popup().findViewById(R.id.tv_classroom)).getText().toString());
        Intent console = clickOpens(merge, popup().findViewById(R.id.tv_confirm), NDRomote_contorl_Activity.class);
        assertTrue(console.getBooleanExtra("isMc", false));
        assertEquals("示例学校", console.getStringExtra("organizationTitle"));
    }

    private static Object shadowOfPopup() {
        return org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
