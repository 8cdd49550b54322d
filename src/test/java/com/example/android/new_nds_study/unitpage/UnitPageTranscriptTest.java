package com.example.android.new_nds_study.unitpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.course.activity.NDBarrageActivity;
import com.example.android.new_nds_study.course.mvp.bean.ReturnVideoBean;
import com.example.android.new_nds_study.course.mvp.presenter.ReturnVideoPresenter;
import com.example.android.new_nds_study.util.EventBusBean;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Nothing in the app opens the transcript page; it is started with what it reads: the unit's replay videos
 * (ReturnVideoPresenter) as "barrageBean". The player's position (EventBusBean what 5) moves the highlighted line.
 */
@Config(shadows = ShadowGifInfoHandle.class)
public class UnitPageTranscriptTest extends UnitTestBase {

    @Test
    public void followsPlayback() throws Exception {
        logIn();
        ReturnVideoBean[] got = new ReturnVideoBean[1];
        new ReturnVideoPresenter(bean -> got[0] = bean)
                .getData("501", NDUserTool.getInstance().getLoginBean().getData().getAccess_token());
        waitFor(() -> got[0] != null);

        // 回放正在共用的播放器里放着
        String url = got[0].getData().getList().get(0).getVideo_url();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(9000, 0));
        MediaPlayer player = JCMediaManager.instance().mediaPlayer;
        player.reset();
        player.setDataSource(url);
        player.prepare();
        player.start();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NDBarrageActivity.class);
        intent.putExtra("barrageBean", (Serializable) got[0].getData().getList());
        // 经过系统转交时 extras 要写进 Parcel
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        intent = Intent.CREATOR.createFromParcel(parcel);
        ActivityController<NDBarrageActivity> controller = Robolectric.buildActivity(NDBarrageActivity.class, intent).setup();
        NDBarrageActivity page = controller.get();
        RecyclerView lines = page.findViewById(R.id.auto_recycler);
        assertEquals(3, count(lines));
        assertEquals("函数是两个集合之间的对应关系。", ((TextView) row(lines, 1).findViewById(R.id.barrage_item)).getText().toString());

        EventBus.getDefault().post(new EventBusBean(5, 3000));
        SeekBar bar = page.findViewById(R.id.seekbars);
        assertEquals(9000, bar.getMax());
        assertEquals(3000, bar.getProgress());
        assertEquals(page.getResources().getColor(R.color.color_yellow), background(row(lines, 1)));
        assertEquals(0, background(row(lines, 0)));

        page.findViewById(R.id.barrage_start_stop).performClick();
        assertEquals("暂停中", ((TextView) page.findViewById(R.id.eachclass_title)).getText().toString());
        assertFalse(player.isPlaying());
        page.findViewById(R.id.barrage_start_stop).performClick();
        assertEquals("播放中", ((TextView) page.findViewById(R.id.eachclass_title)).getText().toString());
        assertTrue(player.isPlaying());
        controller.pause().stop().destroy();
        player.reset();
    }

    private static int background(View row) {
        return row.getBackground() instanceof ColorDrawable ? ((ColorDrawable) row.getBackground()).getColor() : 0;
    }
}
