package com.example.android.new_nds_study.classact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.console.ConsoleTestBase;
import com.example.android.new_nds_study.teacher.activity.NDRomote_contorl_Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A student's question, sent during class, is recommended from "all", then shown on the screens from "recommended". */
public class ClassActQuestionsTest extends ConsoleTestBase {

    private okhttp3.WebSocket student;

    @Override
    protected void beforeConsole() {
        try {
            student = joins("10001", "小明", "0", "0", "0");
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void recommendAQuestionAndShowIt() throws Exception {
        NDRomote_contorl_Activity a = openConsole("501", true);
        sent("7", null);
        menu(a, 6);
        ViewPager pager = a.findViewById(R.id.mViewPager);
        pager.setCurrentItem(1);
        RecyclerView all = pager.getChildAt(1).findViewById(R.id.mRecylMessage);
        student.send("{\"act\":\"15\",\"to\":\"A\",\"msg\":{\"c\":\"极限怎么求？\"},\"from\":\"10001:小明\"}");
        waitFor(() -> count(all) == 1);
        // picked, unpicked (found again by its time), picked
        for (int i = 0; i < 3; i++) {
            row(all, 0).findViewById(R.id.mImageNormal).performClick();
        }
        pager.getChildAt(1).findViewById(R.id.mTvAddRem).performClick();
        waitFor(() -> "推荐成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("推荐成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(sent("6", "DISPLAY-QUESTION"));

        pager.setCurrentItem(0);
        RecyclerView recommended = pager.getChildAt(0).findViewById(R.id.mRecyRecommend);
        waitFor(() -> count(recommended) == 1);
        assertTrue(((TextView) row(recommended, 0).findViewById(R.id.mTvTime)).getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
        box.received.clear();
        TextView screen = pager.getChildAt(0).findViewById(R.id.mTvScreen);
        screen.performClick();
        assertNotNull(sent("6", "DISPLAY-QUESTION"));
        screen.performClick();
        assertNotNull(sent("6", "END-QUESTION"));
    }

    @Test
    public void pickAQuestionWhoseSenderHasNoName() throws Exception {
        NDRomote_contorl_Activity a = openConsole("501", true);
        sent("7", null);
        menu(a, 6);
        ViewPager pager = a.findViewById(R.id.mViewPager);
        pager.setCurrentItem(1);
        RecyclerView all = pager.getChildAt(1).findViewById(R.id.mRecylMessage);
        student.send("{\"act\":\"15\",\"to\":\"A\",\"msg\":{\"c\":\"极限怎么求？\"},\"from\":\"10001\"}");
        waitFor(() -> count(all) == 1);
        row(all, 0).findViewById(R.id.mImageNormal).performClick();
    }

    @Test
    public void theQuestionsTabLogsNoToken() throws Exception {
        NDRomote_contorl_Activity a = openConsole("501", true);
        sent("7", null);
        String token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        int before = ShadowLog.getLogs().size();
        menu(a, 6);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs(); // one copy: other threads keep logging
        for (ShadowLog.LogItem log : logs.subList(before, logs.size())) {
            assertFalse(log.msg, log.msg.contains(token));
        }
    }
}
