package com.example.android.new_nds_study.pen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.note.activity.NDMyDrawBaseActivity;
import com.example.android.new_nds_study.note.activity.NDNoteBookActivity;
import com.example.android.new_nds_study.note.fragment.NDBaseDrawFragment;
import com.example.android.new_nds_study.util.PaletteView;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** The class board's "notebook" item picks a notebook on the phone; its first page becomes the background. */
public class NoteBookBackgroundTest extends PenTestBase {

    @Test
    public void pickedNotebookPageBecomesTheBoardBackground() throws Exception {
        // notebook 302 as the notebooks screen left it on the phone: page list and page images
        File book = new File(Environment.getExternalStorageDirectory(), "xinjiejiaoyu/meet_note/302");
        assertTrue(book.mkdirs());
        Files.write(new File(book, "302.txt").toPath(),
                serverGet("v1/digitalbook/pages/limit/0/page/1?notebook_id=302").getBytes("UTF-8"));
        try (InputStream png = new URL(server.url() + "v1/file/cover?id=p1").openStream()) {
            Files.copy(png, new File(book, "1.png").toPath(), StandardCopyOption.REPLACE_EXISTING);
        }

        NDMyDrawBaseActivity board = board();
        PaletteView palette = board.findViewById(R.id.draw_paletteview);
        ShadowActivity.IntentForResult open = openNotebooks(board);
        NDNoteBookActivity books = pick302(open);
        assertTrue(books.isFinishing());
        assertEquals(1, shadowOf(books).getResultCode());
        Intent picked = shadowOf(books).getResultIntent();
        assertEquals("302", picked.getStringExtra("notebook_id"));

        shadowOf(board).receiveResult(open.intent, 1, picked);
        assertTrue(palette.getBackground() instanceof BitmapDrawable);
        assertEquals(1, ClassBoardTest.count(palette, 6)); // the page background named in the note data
    }

    @Test
    public void notebookNotOnThePhoneIsDownloadedAndItsIdsReachTheBoard() throws Exception {
        NDMyDrawBaseActivity board = board();
        NDNoteBookActivity books = pick302(openNotebooks(board));
        Field notebookId = NDBaseDrawFragment.class.getDeclaredField("notebook_id");
        notebookId.setAccessible(true);
        Object fragment = board.getSupportFragmentManager().findFragmentById(R.id.myanydrawlinear);
        waitFor(() -> books.isFinishing() && "302".equals(valueOf(notebookId, fragment)));
        assertEquals("302", notebookId.get(fragment));
        // the sticky event is taken: the notebook screen opened next stays open
        assertFalse(Robolectric.buildActivity(NDNoteBookActivity.class, openNotebooks(board).intent).setup().get().isFinishing());
    }

    private static Object valueOf(Field field, Object owner) {
        try {
            return field.get(owner);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /** The anytime board, ready to draw. */
    private static NDMyDrawBaseActivity board() throws InterruptedException {
        NDMyDrawBaseActivity board = Robolectric.buildActivity(NDMyDrawBaseActivity.class, ClassBoardTest.anytimeBoard()).setup().get();
        PaletteView palette = board.findViewById(R.id.draw_paletteview);
        waitFor(() -> palette.drawOver);
        return board;
    }

    /** The board's "notebook" item: the notebook screen, started for a result. */
    private static ShadowActivity.IntentForResult openNotebooks(NDMyDrawBaseActivity board) {
        board.findViewById(R.id.draw_more).performClick();
        popup().findViewById(R.id.draw_note).performClick();
        ShadowActivity.IntentForResult open = shadowOf(board).getNextStartedActivityForResult();
        assertEquals(NDNoteBookActivity.class.getName(), open.intent.getComponent().getClassName());
        assertEquals(1, open.requestCode & 0xffff);
        return open;
    }

    /** Notebook 302 tapped on the notebook screen. */
    private static NDNoteBookActivity pick302(ShadowActivity.IntentForResult open) throws InterruptedException {
        NDNoteBookActivity books = Robolectric.buildActivity(NDNoteBookActivity.class, open.intent).setup().get();
        RecyclerView list = books.findViewById(R.id.recy_book);
        waitFor(() -> count(list) >= 2);
        row(list, 1).findViewById(R.id.line_note_book).performClick();
        return books;
    }
}
