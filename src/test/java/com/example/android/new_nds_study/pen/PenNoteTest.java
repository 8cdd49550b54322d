package com.example.android.new_nds_study.pen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.note.activity.NDMyDrawBaseActivity;
import com.example.android.new_nds_study.note.buletooth.study.BlueToolthSingtion;
import com.example.android.new_nds_study.note.mvp.bean.BluetoolthBean;
import com.example.android.new_nds_study.util.Course.DrawPanelPointModel;
import com.example.android.new_nds_study.util.Course.DrawParaseUtil;
import com.example.android.new_nds_study.util.PaletteView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** J15: write a meeting page note with the pen on the board opened from the meeting screen, then commit it. */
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
        // the meeting notebook as its screen left it on the phone: the page list beside the page images
        File book = new File(Environment.getExternalStorageDirectory(), "xinjiejiaoyu/meet_note/301");
        assertTrue(book.mkdirs());
        Files.write(new File(book, "301.txt").toPath(),
                serverGet("v1/digitalbook/pages/limit/0/page/1?notebook_id=301").getBytes("UTF-8"));

        NDMyDrawBaseActivity board = Robolectric.buildActivity(NDMyDrawBaseActivity.class, meetingBoard()).setup().get();
        PaletteView palette = board.findViewById(R.id.draw_paletteview);
        waitFor(() -> palette.drawOver);

        System.setProperty("pen.replay", "src/test/resources/pen/meeting_page.txt");
        BluetoolthBean pen = new BluetoolthBean();
        pen.setBleaddress("9C:7B:D2:00:00:01");
        BlueToolthSingtion.getInstance().Neoconnectscan(pen);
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
    }
}
