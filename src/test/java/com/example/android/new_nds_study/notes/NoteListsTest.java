package com.example.android.new_nds_study.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.note.activity.NDAnyTimeNoteActivity;
import com.example.android.new_nds_study.note.activity.NDMyAllCourseNoteActivity;
import com.example.android.new_nds_study.note.activity.NDMyDrawBaseActivity;
import com.example.android.new_nds_study.note.activity.NDMyNoteBaseActivity;
import com.example.android.new_nds_study.note.adapter.AnytimeDrawAdapter;
import com.example.android.new_nds_study.note.adapter.NoteAdapter;
import com.example.android.new_nds_study.note.adapter.NoteBook_NotesAdapter;
import com.example.android.new_nds_study.note.adapter.TimeNoteAdapter;
import com.example.android.new_nds_study.note.mvp.bean.MyNoteBook_NotesBean;
import com.example.android.new_nds_study.note.mvp.bean.NoteBean;
import com.example.android.new_nds_study.note.myDrawBoard.DrawBoardAdapt;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Anytime notes, course notes by unit and one course's notes, each opened as the app opens them. */
public class NoteListsTest extends NoteTestBase {

    private NDMyNoteBaseActivity home;

    private void openHome() throws Exception {
        home = Robolectric.buildActivity(NDMyNoteBaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NDMyNoteBaseActivity.class)).setup().get();
        RecyclerView books = home.findViewById(R.id.recy_book);
        waitFor(() -> count(books) == 4);
    }

    private static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void anytimeNotesOpenNewAndDelete() throws Exception {
        // the new-note cell, 801, 802 and the anytime notes that the pen tests save
        int cells = serverGet("v1/courses/0/notes?isfree=1").split("\"note_id\"").length;
        openHome();
        row(home.findViewById(R.id.recy_book), 1).performClick();
        Intent open = started(home, NDAnyTimeNoteActivity.class);
        assertEquals("0", open.getStringExtra("course_id"));
        NDAnyTimeNoteActivity anytime = Robolectric.buildActivity(NDAnyTimeNoteActivity.class, open).setup().get();
        RecyclerView grid = anytime.findViewById(R.id.anytime_recyclerview);
        await(() -> count(grid) == cells);

        row(grid, 0).performClick();
        Intent fresh = started(anytime, NDMyDrawBaseActivity.class);
        assertNull(fresh.getStringExtra("note_id"));
        assertEquals("随时笔记", fresh.getStringExtra("title"));
        row(grid, 1).performClick();
        assertEquals("801", started(anytime, NDMyDrawBaseActivity.class).getStringExtra("note_id"));

        anytime.findViewById(R.id.choose_textview).performClick();
        View actions = popup();
        row(grid, 2).performClick();
        assertEquals(View.VISIBLE, row(grid, 2).findViewById(R.id.drawboard_maskview).getVisibility());
        actions.findViewById(R.id.MYdraw_delete).performClick();
        await(() -> count(grid) == cells - 1);
        String left = serverGet("v1/courses/0/notes?isfree=1");
        assertTrue(left.contains("\"801\"") && !left.contains("\"802\""));
    }

    /** A grid cell as the list lays it out, bound to a note (its cover starts loading), then reused for the add cell. */
    private static View reusedAsAddCell(RecyclerView.Adapter adapter, Activity screen) throws InterruptedException {
        RecyclerView.ViewHolder cell = adapter.createViewHolder(new FrameLayout(screen), adapter.getItemViewType(1));
        int size = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY);
        cell.itemView.measure(size, size);
        cell.itemView.layout(0, 0, 300, 300);
        adapter.bindViewHolder(cell, 1);
        adapter.bindViewHolder(cell, 0);
        settle();
        return cell.itemView;
    }

    /** The notes grids' add cell, on a cell that showed a chosen note whose cover was loading, shows the add icon alone. */
    @Test
    public void addCellOnAReusedNoteCellShowsOnlyTheAddIcon() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        String chosen = "[{\"note_id\":\"801\",\"note_cover\":\"" + server.url() + "v1/file/cover?id=801\",\"selected\":true}]";
        List<NoteBean.DataBean.ListBean> notes = new Gson().fromJson(chosen, new TypeToken<List<NoteBean.DataBean.ListBean>>() {}.getType());
        NoteAdapter course = new NoteAdapter(screen);
        course.setNoteList(notes);
        DrawBoardAdapt anytime = new DrawBoardAdapt(screen);
        anytime.setNoteList(notes);
        NoteBook_NotesAdapter notebook = new NoteBook_NotesAdapter(screen);
        notebook.setNoteList(new Gson().fromJson(chosen, new TypeToken<List<MyNoteBook_NotesBean.DataBean.ListBean>>() {}.getType()));
        for (RecyclerView.Adapter adapter : new RecyclerView.Adapter[]{course, anytime, notebook}) {
            View cell = reusedAsAddCell(adapter, screen);
            assertEquals(View.GONE, cell.findViewById(R.id.drawboard_maskview).getVisibility());
            assertEquals(R.mipmap.drawing_icon_add_normals,
                    shadowOf(((ImageView) cell.findViewById(R.id.drawboard_cover)).getDrawable()).getCreatedFromResId());
        }
        View cell = reusedAsAddCell(new TimeNoteAdapter(notes, screen), screen);
        assertEquals(R.mipmap.drawing_icon_add_normals,
                shadowOf(((ImageView) cell.findViewById(R.id.img_timenote)).getDrawable()).getCreatedFromResId());
    }

    /** A tapped note, once downloaded, opens the drawing board on its url (the file itself would not fit in the Intent). */
    @Test
    public void downloadedNoteOpensTheBoardOnItsUrl() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        String url = server.url() + "v1/file/note?id=801";
        AnytimeDrawAdapter adapter = new AnytimeDrawAdapter(screen, new Gson().fromJson("{\"data\":{\"total\":1,\"list\":[{\"note_id\":\"801\","
                + "\"note_url\":\"" + url + "\"}]}}", NoteBean.class), "0", null);
        adapter.setOnItemClickListener((view, position) -> { });
        RecyclerView.Adapter cells = adapter;
        RecyclerView.ViewHolder cell = cells.createViewHolder(new FrameLayout(screen), 0);
        cells.bindViewHolder(cell, 0);
        cell.itemView.findViewById(R.id.noteitem_img).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent board = started(screen, NDMyDrawBaseActivity.class);
        assertEquals(url, board.getStringExtra("note_url"));
        assertEquals("801", board.getStringExtra("note_id"));
    }

    @Test
    public void courseNotesByUnitOpenTheDrawingBoard() throws Exception {
        RecyclerView units = courseUnits();
        row(units, 1).performClick();
        await(() -> count(units) > 2);
        row(units, 2).findViewById(R.id.drawboard_cover).performClick();
        Intent note = started(home, NDMyDrawBaseActivity.class);
        assertEquals("703", note.getStringExtra("note_id"));
        assertEquals("112", note.getStringExtra("unit_id"));
        assertEquals("第二单元 函数", note.getStringExtra("title"));
        row(units, 1).findViewById(R.id.drawboard_header_textview).performClick();
        Intent add = started(home, NDMyDrawBaseActivity.class);
        assertNull(add.getStringExtra("note_id"));
        assertEquals("11", add.getStringExtra("course_id"));
        // that board's history drawer lists the unit's notes
        NDMyDrawBaseActivity board = Robolectric.buildActivity(NDMyDrawBaseActivity.class, add).setup().get();
        board.findViewById(R.id.notes_unit_fold).performClick();
        RecyclerView history = board.findViewById(R.id.recycler_history);
        await(() -> count(history) == 2);
    }

    /** The course notes tab, with its course's two unit headers. */
    private RecyclerView courseUnits() throws Exception {
        openHome();
        ((ViewPager) home.findViewById(R.id.baseboard_viewpager)).setCurrentItem(1);
        waitFor(() -> home.findViewById(R.id.baseboard_course) != null);
        RecyclerView units = home.findViewById(R.id.baseboard_course);
        await(() -> count(units) == 2);
        return units;
    }

    /** Two unit headers clicked before the first reply each get their own unit's notes. */
    @Test
    public void twoUnitsOpenedAtOnceEachGetTheirNotes() throws Exception {
        int notes = serverGet("v1/units/111/notes?course_id=11").split("\"note_id\"").length
                + serverGet("v1/units/112/notes?course_id=11").split("\"note_id\"").length - 2;
        RecyclerView units = courseUnits();
        row(units, 0).performClick();
        row(units, 1).performClick();
        await(() -> count(units) == 2 + notes);
    }

    @Test
    public void oneCourseNotesFromTheDrawerAreSelectedAndDeleted() throws Exception {
        openHome();
        ((ViewPager) home.findViewById(R.id.baseboard_viewpager)).setCurrentItem(1);
        home.findViewById(R.id.baseboard_more).performClick();
        RecyclerView courses = home.findViewById(R.id.recy_navigation);
        await(() -> count(courses) == 3);
        row(courses, 0).performClick();
        Intent open = started(home, NDMyAllCourseNoteActivity.class);
        NDMyAllCourseNoteActivity course = Robolectric.buildActivity(NDMyAllCourseNoteActivity.class, open).setup().get();
        assertEquals("高一数学", ((TextView) course.findViewById(R.id.title)).getText().toString());
        RecyclerView units = course.findViewById(R.id.drawboard_coursere_cyclerView);
        await(() -> count(units) == 2);
        assertEquals("第二单元 函数", ((TextView) row(units, 1).findViewById(R.id.drawboard_header_course)).getText().toString());
        row(units, 1).performClick();
        await(() -> count(units) == 4);

        course.findViewById(R.id.drawboard_choosetv).performClick();
        row(units, 3).performClick();
        popup().findViewById(R.id.MYdraw_delete).performClick();
        // the unit folds up after a delete; opening it again reloads what is left
        await(() -> count(units) == 2);
        row(units, 1).performClick();
        await(() -> count(units) == 3);
        String left = serverGet("v1/units/112/notes?course_id=11");
        assertTrue(left.contains("\"703\"") && !left.contains("\"704\""));
    }
}
