package com.example.android.new_nds_study.pen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.note.activity.NDMyDrawBaseActivity;
import com.example.android.new_nds_study.util.Course.DrawPanelPointModel;
import com.example.android.new_nds_study.util.Course.DrawParaseUtil;
import com.example.android.new_nds_study.util.PaletteView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** On the anytime board, save a note, start a new one from the thumbnail, then reopen the first from the history drawer. */
public class HistoryDrawerTest extends PenTestBase {

    @Test
    public void savedNoteIsListedAndReopened() throws Exception {
        NDMyDrawBaseActivity board = Robolectric.buildActivity(NDMyDrawBaseActivity.class, ClassBoardTest.anytimeBoard()).setup().get();
        PaletteView palette = board.findViewById(R.id.draw_paletteview);
        waitFor(() -> palette.drawOver);
        ClassBoardTest.stroke(palette, 50, 50);
        board.findViewById(R.id.draw_save).performClick();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        // the thumbnail saves again and starts a new blank note
        ShadowToast.reset();
        board.findViewById(R.id.image_cardview).performClick();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ClassBoardTest.count(palette, 3));
        assertFalse(palette.needSave());

        board.findViewById(R.id.notes_unit_fold).performClick();
        RecyclerView history = board.findViewById(R.id.recycler_history);
        int total = serverGet("v1/courses/0/notes?limit=50&page=1&isfree=1").split("\"note_id\"").length - 1;
        waitFor(() -> count(history) == total);
        row(history, total - 1).findViewById(R.id.noteitem_img).performClick();
        waitFor(() -> !palette.getAllData().isEmpty());
        int points = 0;
        for (DrawPanelPointModel m : new DrawParaseUtil().parase(palette.getAllData().get(0))) {
            points += m.type == 3 ? 1 : 0;
        }
        assertEquals(3, points); // the first note's stroke, read back from its saved file
        assertFalse(palette.needSave());

        // a stroke more on the reopened note: saved again, its file keeps both strokes under one header
        ClassBoardTest.stroke(palette, 50, 150);
        ShadowToast.reset();
        board.findViewById(R.id.draw_save).performClick();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1 6", lastNote());

        // the thumbnail once more after the reopened note: the new note's file starts with a header of its own
        ShadowToast.reset();
        board.findViewById(R.id.image_cardview).performClick();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        ClassBoardTest.stroke(palette, 50, 50);
        ShadowToast.reset();
        board.findViewById(R.id.draw_save).performClick();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1 3", lastNote());
    }

    /** Register and point packets in the file of the note listed last: "registers points". */
    private static String lastNote() throws Exception {
        java.util.regex.Matcher ids = java.util.regex.Pattern.compile("\"note_id\":\"([^\"]+)\"")
                .matcher(serverGet("v1/courses/0/notes?limit=50&page=1&isfree=1"));
        String last = null;
        while (ids.find()) {
            last = ids.group(1);
        }
        int registers = 0, points = 0;
        for (DrawPanelPointModel m : new DrawParaseUtil().parase(noteFile(last))) {
            points += m.type == 3 ? 1 : 0;
            registers += m.type == 1 ? 1 : 0;
        }
        return registers + " " + points;
    }
}
