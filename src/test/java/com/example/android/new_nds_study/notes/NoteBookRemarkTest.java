package com.example.android.new_nds_study.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.note.activity.NDMeetingNoteRmarkActivity;
import com.example.android.new_nds_study.note.activity.NDMeetingAnyTimeNoteActivity;
import com.example.android.new_nds_study.note.activity.NDMyNoteBaseActivity;
import com.example.android.new_nds_study.note.activity.NDNoteBookAddSuccessActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** A notebook's info popup leads to its remark screen; the catalogue popup leads to adding one. */
public class NoteBookRemarkTest extends NoteTestBase {

    private NDMyNoteBaseActivity home;
    private RecyclerView books;

    private void openHome(int rows) throws Exception {
        home = Robolectric.buildActivity(NDMyNoteBaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NDMyNoteBaseActivity.class)).setup().get();
        books = home.findViewById(R.id.recy_book);
        waitFor(() -> count(books) == rows);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void save(NDMeetingNoteRmarkActivity screen, String remark) {
        EditText field = screen.findViewById(R.id.tv_book_name);
        shadowOf(screen).setCurrentFocus(field); // the user types in it
        field.setText(remark);
        screen.findViewById(R.id.btn_save).performClick();
    }

    @Test
    public void ordinaryNotebookRemarkIsCheckedSavedAndTheNotebookOpens() throws Exception {
        openHome(4);
        row(books, 3).findViewById(R.id.iv_message).performClick();
        View info = popup();
        assertEquals("课堂随记本", text(info, R.id.tv_book_name));
        assertEquals("暂无备注", text(info, R.id.tv_book_content));
        assertEquals("普通笔记本", text(info, R.id.tv_type_note));
        assertEquals("2019-05-07  14:00", text(info, R.id.tv_add_time));
        info.findViewById(R.id.tv_book_edit).performClick();
        Intent edit = shadowOf(home).getNextStartedActivity();
        assertEquals("note_tag", edit.getStringExtra("showtag"));

        NDMeetingNoteRmarkActivity screen = Robolectric.buildActivity(NDMeetingNoteRmarkActivity.class, edit).setup().get();
        assertEquals("课堂随记本", text(screen.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(View.GONE, screen.findViewById(R.id.line_organ_visible).getVisibility());
        save(screen, "   ");
        assertEquals("您还没有输入备注", ShadowToast.getTextOfLatestToast());
        save(screen, new String(new char[101]).replace('\0', '字'));
        assertEquals("名字数量超过规定范围", ShadowToast.getTextOfLatestToast());
        save(screen, "物理课笔记");
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent done = shadowOf(screen).getNextStartedActivity();
        assertEquals(NDNoteBookAddSuccessActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("2", done.getStringExtra("mynotebook_id"));
        // the remark is saved and the success screen opens once
        await(() -> serverGetQuietly("v1/digitalbook/mynotebooks/limit/20/page/1?").contains("\"remark\":\"物理课笔记\""));
        settle();
        assertNull(shadowOf(screen).getNextStartedActivity());

        // the notebook is not on the phone yet; opening it fetches its pages first, then opens it as an ordinary notebook
        NDNoteBookAddSuccessActivity added = Robolectric.buildActivity(NDNoteBookAddSuccessActivity.class, done).setup().get();
        added.findViewById(R.id.btn_open_book).performClick();
        waitFor(() -> shadowOf(added).peekNextStartedActivity() != null);
        Intent open = shadowOf(added).getNextStartedActivity();
        assertEquals(NDMeetingAnyTimeNoteActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("302", open.getStringExtra("notebook_id"));
        assertEquals("课堂随记本", open.getStringExtra("title"));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "xinjiejiaoyu/meet_note/302/2.png").exists());
    }

    /** 张助教 owns no notebook yet: adding the catalogue's meeting notebook needs an organisation, then saves it with its remark. */
    @Test
    public void meetingNotebookFromCatalogueIsAddedWithOrganisationAndRemark() throws Exception {
        logIn("13700000030", "123456");
        openHome(2);
        row(books, 0).findViewById(R.id.line_note_book).performClick();
        RecyclerView catalogue = (RecyclerView) popup().findViewById(R.id.recy_add_note);
        waitFor(() -> count(catalogue) == 3);
        row(catalogue, 0).findViewById(R.id.iv_book).performClick();
        Intent add = shadowOf(home).getNextStartedActivity();
        assertEquals("add_note_tag", add.getStringExtra("showtag"));
        assertEquals("301", add.getStringExtra("notebook_id"));

        NDMeetingNoteRmarkActivity screen = Robolectric.buildActivity(NDMeetingNoteRmarkActivity.class, add).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.line_organ_visible).getVisibility());
        save(screen, "周例会");
        assertEquals("请选择笔记所属机构", ShadowToast.getTextOfLatestToast());
        settle();
        screen.findViewById(R.id.line_organ).performClick();
        popup().findViewById(R.id.tv_ok).performClick(); // the wheel's first organisation, untouched
        assertEquals("示例学校", text(screen.getWindow().getDecorView(), R.id.tv_organ));
        save(screen, "周例会");
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent done = shadowOf(screen).getNextStartedActivity();
        assertEquals(NDNoteBookAddSuccessActivity.class.getName(), done.getComponent().getClassName());
        assertTrue(serverGet("v1/digitalbook/mynotebooks/limit/20/page/1?").contains("{\"mynotebook_id\":"
                + done.getStringExtra("mynotebook_id") + ",\"notebook_id\":\"301\",\"remark\":\"周例会\",\"organization_alias\":\"ndmooc\""));
    }
}
