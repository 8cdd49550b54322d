package com.example.android.new_nds_study.pen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.note.activity.NDMyDrawBaseActivity;
import com.example.android.new_nds_study.note.buletooth.study.BlueToolthSingtion;
import com.example.android.new_nds_study.util.Course.DrawPanelPointModel;
import com.example.android.new_nds_study.util.Course.DrawParaseUtil;
import com.example.android.new_nds_study.util.PaletteView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Write a meeting page note with the pen on the board opened from the meeting screen, then commit it. */
public class PenNoteTest extends PenTestBase {

    /** Panel (type 3) packets the board holds. */
    private static int points(PaletteView view) {
        int n = 0;
        for (byte[] packet : view.getAllData()) {
            n += packet[0] == 3 ? 1 : 0;
        }
        return n;
    }

    @Test
    public void penStrokesAreDrawnAndTheCommittedNoteReachesTheServer() throws Exception {
        NDMyDrawBaseActivity board = meetingBoardWithPages();
        PaletteView palette = board.findViewById(R.id.draw_paletteview);

        penWrites("src/test/resources/pen/meeting_page.txt");
        waitFor(() -> points(palette) == 8);
        assertEquals(8, points(palette));
        assertTrue(palette.needSave());

        board.findViewById(R.id.btn_commit).performClick();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        String list = serverGet("v1/courses/0/notes/limit/20/page/1?mynotebook_id=1&digitalmeet_id=501");
        assertTrue(list, list.contains("\"note_id\":\"meet_501_10001_2\""));
        List<DrawPanelPointModel> models = new DrawParaseUtil().parase(noteFile("meet_501_10001_2"));
        int panels = 0, registers = 0;
        for (DrawPanelPointModel m : models) {
            panels += m.type == 3 ? 1 : 0;
            registers += m.type == 1 ? 1 : 0;
        }
        assertEquals(1, registers);
        assertEquals(8, panels);

        // reopened as the meeting screen's note list opens it (the page's background first), the pen adds the strokes
        // again: the saved file keeps its header and the first strokes
        BlueToolthSingtion.getInstance().disconnectBlueTooth();
        waitFor(() -> !BlueToolthSingtion.getInstance().isConnectStatus());
        NDMyDrawBaseActivity again = Robolectric.buildActivity(NDMyDrawBaseActivity.class, meetingBoard().putExtra("page", "1")
                .putExtra("note_id", "meet_501_10001_2").putExtra("note_url", server.url() + "v1/file/note?id=meet_501_10001_2")).setup().get();
        PaletteView reopened = again.findViewById(R.id.draw_paletteview);
        waitFor(() -> reopened.drawOver);
        penWrites("src/test/resources/pen/meeting_page.txt");
        waitFor(() -> points(reopened) == 8);
        ShadowToast.reset();
        again.findViewById(R.id.btn_commit).performClick();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        panels = 0;
        for (DrawPanelPointModel m : new DrawParaseUtil().parase(noteFile("meet_501_10001_2"))) {
            panels += m.type == 3 ? 1 : 0;
        }
        assertEquals(16, panels);
    }
}
