package com.example.android.new_nds_study.pen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.condition.activity.PictureDetailActivity;
import com.example.android.new_nds_study.note.activity.NDMyDrawBaseActivity;
import com.example.android.new_nds_study.util.PaletteView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** On a 1080 px wide phone, a pen tap on the page's media strip opens its video; a tap on the share spot opens sharing. */
@Config(qualifiers = "w1080dp-h1920dp-mdpi")
public class PageMediaTest extends PenTestBase {

    @Test
    public void penTapsOpenThePageVideoAndSharing() throws Exception {
        NDMyDrawBaseActivity board = meetingBoardWithPages();

        penWrites("src/test/resources/pen/page_media.txt");
        waitFor(() -> shadowOf(board).peekNextStartedActivity() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);

        Intent video = shadowOf(board).getNextStartedActivity();
        assertEquals(PictureDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(server.url() + "h5/media/meeting_301_2.mp4", video.getStringExtra("filepath")); // page 2's video
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sharetoWeixin));
        // the dots came on the main thread: the popup was shown and the page dimmed behind it
        assertEquals(0.5f, board.getWindow().getAttributes().alpha, 0f);
    }

    /** The anytime board has no notebook, so no page video: a tap on the media strip says so. */
    @Test
    public void penTapOnTheMediaStripWithoutANotebook() throws Exception {
        PaletteView palette = Robolectric.buildActivity(NDMyDrawBaseActivity.class, ClassBoardTest.anytimeBoard()).setup().get()
                .findViewById(R.id.draw_paletteview);
        waitFor(() -> palette.drawOver);
        penWrites("src/test/resources/pen/page_media.txt");
        waitFor(() -> "音视频为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("音视频为空", ShadowToast.getTextOfLatestToast());
    }
}
