package com.example.android.new_nds_study.pen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.note.activity.NDMyDrawBaseActivity;
import com.example.android.new_nds_study.note.buletooth.study.BlueToolthSingtion;
import com.example.android.new_nds_study.util.Course.DrawPanelPointModel;
import com.example.android.new_nds_study.util.Course.DrawParaseUtil;
import com.example.android.new_nds_study.util.PaletteView;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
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

    /** The pen goes on to another page: the page it left is saved under that page's own id, its saved start kept. */
    @Test
    public void pageLeftIsSavedUnderItsOwnPageId() throws Exception {
        NDMyDrawBaseActivity board = meetingBoardWithPages();
        PaletteView palette = board.findViewById(R.id.draw_paletteview);
        System.setProperty("pen.replay.delay", "200"); // each page is ready before the next dot
        // a stroke on the pen's page 2 (the notebook's page 3, id 3013), then the pen goes to page 1
        write("down 2 10.0 20.0 200\nmove 2 20.0 20.0 200\nup 2 30.0 20.0 0\ndown 1 10.0 20.0 200\n");
        waitFor(() -> panels("meet_501_10001_3") == 3);
        String list = serverGet("v1/courses/0/notes/limit/20/page/1?mynotebook_id=1&digitalmeet_id=501");
        for (JsonElement note : JsonParser.parseString(list).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("list")) {
            if ("meet_501_10001_3".equals(note.getAsJsonObject().get("note_id").getAsString())) {
                assertEquals("3013", note.getAsJsonObject().get("page_id").getAsString());
            }
        }
        assertEquals(3, panels("meet_501_10001_3"));

        // back on page 2 (its saved stroke read again), one more stroke, then page 1: the file starts as saved before
        byte[] saved = noteFile("meet_501_10001_3");
        waitFor(() -> palette.drawOver);
        write("down 2 10.0 40.0 200\nup 2 20.0 40.0 0\ndown 1 10.0 40.0 200\n");
        waitFor(() -> panels("meet_501_10001_3") > 3);
        assertArrayEquals(saved, Arrays.copyOf(noteFile("meet_501_10001_3"), saved.length));
    }

    /** Notebook 301's page list is not on the phone: a stroke on another page of the pen is drawn on the board all the same. */
    @Test
    public void strokeOnAnotherPageIsDrawnWithoutThePageList() throws Exception {
        PaletteView palette = Robolectric.buildActivity(NDMyDrawBaseActivity.class, meetingBoard()).setup().get()
                .findViewById(R.id.draw_paletteview);
        waitFor(() -> palette.drawOver);
        write("down 2 10.0 20.0 200\nup 2 30.0 20.0 0\n");
        waitFor(() -> points(palette) == 2);
        assertEquals(2, points(palette));
    }

    /** The pen, connected afresh, writes these dots. */
    private static void write(String dots) throws Exception {
        if (BlueToolthSingtion.getInstance().isConnectStatus()) {
            BlueToolthSingtion.getInstance().disconnectBlueTooth();
            waitFor(() -> !BlueToolthSingtion.getInstance().isConnectStatus());
        }
        File file = File.createTempFile("dots", ".txt");
        file.deleteOnExit();
        Files.write(file.toPath(), dots.getBytes("UTF-8"));
        penWrites(file.getPath());
    }

    /** Panel (type 3) packets of the note file the server holds; -1 while there is none. */
    private static int panels(String noteId) {
        int n = 0;
        try {
            for (DrawPanelPointModel m : new DrawParaseUtil().parase(noteFile(noteId))) {
                n += m.type == 3 ? 1 : 0;
            }
        } catch (Exception e) {
            return -1;
        }
        return n;
    }
}
