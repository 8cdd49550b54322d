package com.example.android.new_nds_study.classact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.console.ConsoleTestBase;
import com.example.android.new_nds_study.teacher.activity.NDRomote_contorl_Activity;
import com.example.android.new_nds_study.teacher.activity.brain.NDBrainDateActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** A new brainstorm after the last one ended: start, like and enlarge a message, pause, resume, finish; the list of past themes. */
public class ClassActBrainstormTest extends ConsoleTestBase {

    @Override
    protected void beforeConsole() {
        try {
            joins("10001", "小明", "0", "0", "0").send("{\"act\":\"15\",\"to\":\"A\",\"msg\":{\"c\":\"多用图像\",\"etag\":\"e1\"},\"from\":\"10001:小明\"}");
            sent("15", null);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void startLikeEnlargePauseFinish() throws Exception {
        NDRomote_contorl_Activity a = openConsole("501", true);
        sent("7", null);
        menu(a, 11);
        View brain = a.findViewById(R.id.mLine_brain);
        waitFor(() -> brain.findViewById(R.id.mTv_finish) != null);
        TextView finish = brain.findViewById(R.id.mTv_finish);
        waitFor(() -> "开始头脑风暴".contentEquals(finish.getText()));
        finish.performClick();
        JsonObject begin = sent("6", "DOODLE-BEGIN").getAsJsonObject("msg");
        String list = server.url() + "actgp/v1/wechatgraffiti/limit/50/page/1?activity_id=501&token=" + NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        assertTrue(read(list).contains("[{\"wechat_graffiti_id\":\"" + begin.get("wechat_graffiti_id").getAsString() + "\""));

        RecyclerView chat = brain.findViewById(R.id.mRecylMessage);
        waitFor(() -> count(chat) == 1);
        row(chat, 0).findViewById(R.id.mImage_dianzan).performClick();
        String likes = server.url() + "actgp/v1/interact/activities/501/topics/0/ilike?token=" + NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        for (int i = 0; i < 100 && !read(likes).contains("e1"); i++) {
            Thread.sleep(50);
        }
        assertTrue(read(likes).contains("\"e1\""));
        row(chat, 0).findViewById(R.id.mTv_magnify).performClick();
        assertEquals("e1", sent("6", "RENDERING-ENLARGE").getAsJsonObject("msg").get("etag").getAsString());

        TextView pause = brain.findViewById(R.id.tv_start_barrage);
        pause.performClick();
        sent("6", "RENDERING-STOP");
        pause.performClick();
        sent("6", "RENDERING-START");
        finish.performClick();
        sent("6", "DOODLE-END");
        waitFor(() -> "结束成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("结束成功", ShadowToast.getTextOfLatestToast());

        brain.findViewById(R.id.mlineData).performClick();
        NDBrainDateActivity dates = Robolectric.buildActivity(NDBrainDateActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        ListView themes = dates.findViewById(R.id.brain_date_list);
        waitFor(() -> themes.getAdapter() != null);
        assertEquals(2, themes.getAdapter().getCount());
    }

    private static String read(String url) throws Exception {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
