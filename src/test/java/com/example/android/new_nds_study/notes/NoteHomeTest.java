package com.example.android.new_nds_study.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.note.activity.NDMyAllCourseNoteActivity;
import com.example.android.new_nds_study.note.activity.NDMyNoteBaseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab's "my notes" row opens the notebooks and course-notes tabs, the course drawer and select mode. */
public class NoteHomeTest extends NoteTestBase {

    private NDMyNoteBaseActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NDMyNoteBaseActivity.class);
        return Robolectric.buildActivity(NDMyNoteBaseActivity.class, intent).setup().get();
    }

    @Test
    public void notebooksDrawerAndDeletingSelectedCourseNotes() throws Exception {
        NDMyNoteBaseActivity activity = open();
        XTabLayout tabs = activity.findViewById(R.id.baseboard_tablayout);
        assertEquals("笔记本", tabs.getTabAt(0).getText().toString());
        assertEquals("课程笔记", tabs.getTabAt(1).getText().toString());
        RecyclerView books = activity.findViewById(R.id.recy_book);
        waitFor(() -> count(books) == 4);
        assertEquals("会议记录本", ((TextView) row(books, 2).findViewById(R.id.tv_book_title)).getText().toString());

        ((ViewPager) activity.findViewById(R.id.baseboard_viewpager)).setCurrentItem(1);
        waitFor(() -> activity.findViewById(R.id.baseboard_course) != null);
        RecyclerView units = activity.findViewById(R.id.baseboard_course);
        waitFor(() -> count(units) == 2);
        assertEquals("第一单元 集合", ((TextView) row(units, 0).findViewById(R.id.drawboard_header_unit)).getText().toString());

        // the drawer lists my courses; a course opens its notes
        activity.findViewById(R.id.baseboard_more).performClick();
        RecyclerView courses = activity.findViewById(R.id.recy_navigation);
        waitFor(() -> count(courses) == 1);
        row(courses, 0).findViewById(R.id.tv_navigation).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NDMyAllCourseNoteActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("11", next.getStringExtra("course_id"));

        // first header tap loads the unit's notes
        row(units, 0).performClick();
        waitFor(() -> count(units) == 4);

        // select mode: nothing chosen, then one note shared and deleted
        activity.findViewById(R.id.choose_textview).performClick();
        View actions = popup();
        actions.findViewById(R.id.MYdraw_delete).performClick();
        assertEquals("请选择笔记", ShadowToast.getTextOfLatestToast());
        row(units, 1).findViewById(R.id.drawboard_cover).performClick();
        assertEquals(View.VISIBLE, row(units, 1).findViewById(R.id.drawboard_maskview).getVisibility());
        actions.findViewById(R.id.draw_share).performClick();
        popup().findViewById(R.id.sharetoWeixin).performClick();
        assertTrue(ShadowLog.getLogsForTag("ShareSDK").get(0).msg.contains("wx/share?name=%E5%B0%8F%E6%98%8E&uid=10001&ids=701"));
        actions.findViewById(R.id.MYdraw_delete).performClick();
        waitFor(() -> count(units) == 3);
        String left = serverGet("v1/units/111/notes?course_id=11&limit=50&page=1");
        assertTrue(left.contains("\"702\"") && !left.contains("\"701\""));
    }

    @Test
    public void userWithoutCourseNotesSeesTheEmptyView() throws Exception {
        logIn("13900000008", "123456");
        NDMyNoteBaseActivity activity = open();
        ((ViewPager) activity.findViewById(R.id.baseboard_viewpager)).setCurrentItem(1);
        await(() -> activity.findViewById(R.id.line_ac) != null
                && activity.findViewById(R.id.line_ac).getVisibility() == View.VISIBLE);
    }
}
