package com.example.android.new_nds_study.pen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.condition.activity.PictureDetailActivity;
import com.example.android.new_nds_study.note.activity.NDMyDrawBaseActivity;
import com.example.android.new_nds_study.note.buletooth.study.BlueToolthSingtion;
import com.example.android.new_nds_study.note.mvp.bean.BluetoolthBean;
import com.example.android.new_nds_study.util.PaletteView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J19: on a 1080 px wide phone, a pen tap on the page's media strip opens its video; a tap on the share spot opens sharing. */
@Config(qualifiers = "w1080dp-h1920dp-mdpi")
public class PageMediaTest extends PenTestBase {

    @Test
    public void penTapsOpenThePageVideoAndSharing() throws Exception {
        File book = new File(Environment.getExternalStorageDirectory(), "xinjiejiaoyu/meet_note/301");
        assertTrue(book.mkdirs());
        Files.write(new File(book, "301.txt").toPath(),
                serverGet("v1/digitalbook/pages/limit/0/page/1?notebook_id=301").getBytes("UTF-8"));
        NDMyDrawBaseActivity board = Robolectric.buildActivity(NDMyDrawBaseActivity.class, meetingBoard()).setup().get();
        PaletteView palette = board.findViewById(R.id.draw_paletteview);
        waitFor(() -> palette.drawOver);

        System.setProperty("pen.replay", "src/test/resources/pen/page_media.txt");
        BluetoolthBean pen = new BluetoolthBean();
        pen.setBleaddress("9C:7B:D2:00:00:01");
        BlueToolthSingtion.getInstance().Neoconnectscan(pen);
        waitFor(() -> shadowOf(board).peekNextStartedActivity() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);

        Intent video = shadowOf(board).getNextStartedActivity();
        assertEquals(PictureDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(server.url() + "h5/media/meeting_301_2.mp4", video.getStringExtra("filepath")); // page 2's video
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sharetoWeixin));
    }
}
