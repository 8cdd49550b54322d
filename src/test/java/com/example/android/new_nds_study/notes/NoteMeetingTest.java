package com.example.android.new_nds_study.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.network.API;
import com.example.android.new_nds_study.note.activity.MeetingActivity;
import com.example.android.new_nds_study.note.activity.MeetingMessageActivity;
import com.example.android.new_nds_study.note.activity.NDMeeting_RecordActivity;
import com.example.android.new_nds_study.note.activity.NDMyDrawBaseActivity;
import com.example.android.new_nds_study.note.activity.NDMyNoteBaseActivity;
import com.example.android.new_nds_study.note.activity.NDNewBuildMeetActivity;
import com.example.android.new_nds_study.note.activity.NDNoteRemarkActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** A meeting notebook's meetings, a new meeting, a meeting's settings and members, its notes and a note's remark. */
public class NoteMeetingTest extends NoteTestBase {

    /** The meeting notebook 301, already on the phone, opened from the notebooks grid. */
    private NDMeeting_RecordActivity openMeetings() throws Exception {
        assertTrue(new File(Environment.getExternalStorageDirectory(), "xinjiejiaoyu/meet_note/301").mkdirs());
        NDMyNoteBaseActivity home = Robolectric.buildActivity(NDMyNoteBaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NDMyNoteBaseActivity.class)).setup().get();
        RecyclerView books = home.findViewById(R.id.recy_book);
        waitFor(() -> count(books) == 4);
        row(books, 2).findViewById(R.id.line_note_book).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(NDMeeting_RecordActivity.class.getName(), open.getComponent().getClassName());
        NDMeeting_RecordActivity meetings = Robolectric.buildActivity(NDMeeting_RecordActivity.class, open).setup().get();
        RecyclerView list = meetings.findViewById(R.id.recy_meet_record);
        waitFor(() -> count(list) >= 2);
        return meetings;
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void titleDialog(String title) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edi_meet_title)).setText(title);
        dialog.findViewById(R.id.btn_save).performClick();
    }

    @Test
    public void meetingsAreListedAndANewStudyMeetingIsCreated() throws Exception {
        NDMeeting_RecordActivity meetings = openMeetings();
        View first = row(meetings.findViewById(R.id.recy_meet_record), 0);
        assertEquals("周例会", ((TextView) first.findViewById(R.id.tv_title_record)).getText().toString());
        assertEquals("出勤：1人（33%）", ((TextView) first.findViewById(R.id.tv_stand_record)).getText().toString());

        meetings.findViewById(R.id.line_new_add_note).performClick();
        NDNewBuildMeetActivity build = next(meetings, NDNewBuildMeetActivity.class);
        build.findViewById(R.id.btn_build_meet).performClick();
        assertEquals("你还没有输入会议标题", ShadowToast.getTextOfLatestToast());
        build.findViewById(R.id.tv_meet_setTitle).performClick();
        titleDialog("会");
        assertEquals("请设置2-20字的会议标题", ShadowToast.getTextOfLatestToast());
        titleDialog("项目讨论");
        assertEquals("项目讨论", text(build, R.id.tv_meet_title));
        build.findViewById(R.id.line_select_type).performClick();
        popup().findViewById(R.id.tv_study).performClick();
        popup().findViewById(R.id.tv_ok).performClick();
        assertEquals("学习", text(build, R.id.tv_type));
        build.findViewById(R.id.btn_build_meet).performClick();
        waitFor(() -> shadowOf(build).peekNextStartedActivity() != null);
        Intent created = shadowOf(build).getNextStartedActivity();
        assertEquals(MeetingMessageActivity.class.getName(), created.getComponent().getClassName());
        String meetings1 = serverGet("v1/digitalmeet/limit/20/page/1?mynotebooks_id=1");
        assertTrue(meetings1, meetings1.contains("\"digitalmeet_id\":\"" + created.getStringExtra("digitalmeet_id")
                + "\",\"mynotebooks_id\":\"1\",\"title\":\"项目讨论\",\"type\":\"2\""));
        // its settings: Ok in the type popup with no option chosen keeps the type
        MeetingMessageActivity settings = Robolectric.buildActivity(MeetingMessageActivity.class, created).setup().get();
        await(() -> "学习".equals(text(settings, R.id.tv_type_meet)));
        settings.findViewById(R.id.line_meet_type).performClick();
        popup().findViewById(R.id.tv_ok).performClick();
        assertEquals("学习", text(settings, R.id.tv_type_meet));
    }

    /** A create request that the server refuses (a notebook that is not the user's), or that fails on the way, keeps the new-meeting screen. */
    @Test
    public void refusedNewMeetingOpensNothing() throws Exception {
        NDNewBuildMeetActivity build = Robolectric.buildActivity(NDNewBuildMeetActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), NDNewBuildMeetActivity.class).putExtra("mynotebook_id", "999")).setup().get();
        build.findViewById(R.id.tv_meet_setTitle).performClick();
        titleDialog("项目讨论");
        build.findViewById(R.id.btn_build_meet).performClick();
        settle();
        assertNull(shadowOf(build).getNextStartedActivity());
        // nor does one that never reaches the server, and 正在创建.. closes
        API.writeapiurl("http://127.0.0.1:1/");
        build.findViewById(R.id.btn_build_meet).performClick();
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void meetingNotesSettingsAttendanceAndRemark() throws Exception {
        NDMeeting_RecordActivity meetings = openMeetings();
        row(meetings.findViewById(R.id.recy_meet_record), 1).performClick();
        MeetingActivity notes = next(meetings, MeetingActivity.class);
        RecyclerView grid = notes.findViewById(R.id.recy_message);
        waitFor(() -> count(grid) == 1);

        // a note opens on the drawing board at its page
        row(grid, 0).findViewById(R.id.iv_meet).performClick();
        Intent draw = shadowOf(notes).getNextStartedActivity();
        assertEquals(NDMyDrawBaseActivity.class.getName(), draw.getComponent().getClassName());
        assertEquals("0", draw.getStringExtra("page"));

        // its remark
        row(grid, 0).findViewById(R.id.iv_message).performClick();
        assertEquals("暂无备注", ((TextView) popup().findViewById(R.id.tv_book_content)).getText().toString());
        popup().findViewById(R.id.tv_book_edit).performClick();
        NDNoteRemarkActivity remark = next(notes, NDNoteRemarkActivity.class);
        ((EditText) remark.findViewById(R.id.tv_book_name)).setText("第一页要点");
        remark.findViewById(R.id.btn_save).performClick();
        waitFor(remark::isFinishing);
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(serverGet("v1/courses/0/notes?mynotebook_id=1").contains("\"remark\":\"第一页要点\""));

        // select mode: share the chosen note
        row(grid, 0).findViewById(R.id.iv_meet).performLongClick();
        row(grid, 0).findViewById(R.id.iv_meet).performClick();
        notes.findViewById(R.id.line_note_share).performClick();
        popup().findViewById(R.id.sharetoquan).performClick();
        assertTrue(ShadowLog.getLogsForTag("ShareSDK").get(0).msg.contains("ids=1_502_1"));
        notes.findViewById(R.id.tv_message).performClick();
        waitFor(() -> count(grid) == 1 && row(grid, 0).findViewById(R.id.rv_alpha).getVisibility() == View.GONE);
        assertEquals(View.GONE, row(grid, 0).findViewById(R.id.rv_alpha).getVisibility()); // the reloaded note is not chosen

        // settings, attendance and members
        notes.findViewById(R.id.tv_message).performClick();
        MeetingMessageActivity settings = next(notes, MeetingMessageActivity.class);
        RecyclerView people = settings.findViewById(R.id.recy_meet_people);
        await(() -> count(people) == 3 && "已到".equals(((TextView) row(people, 0).findViewById(R.id.tv_status)).getText().toString()));
        assertEquals("读书会", text(settings, R.id.tv_title_meet));
        assertEquals("已到1人，共3人（33%）", text(settings, R.id.tv_stand_meet));
        assertEquals("李老师", ((TextView) row(people, 1).findViewById(R.id.tv_user_name)).getText().toString());
        row(people, 1).findViewById(R.id.line_status).performClick();
        assertEquals("已到", ((TextView) row(people, 1).findViewById(R.id.tv_status)).getText().toString());
        await(() -> serverGetQuietly("v1/digitalmeet/limit/20/page/1?digitalmeet_id=502").contains("\"participants_num\":\"2\""));
        settings.findViewById(R.id.iv_edit_title).performClick();
        titleDialog("读书会（二）");
        await(() -> serverGetQuietly("v1/digitalmeet/limit/20/page/1?digitalmeet_id=502").contains("读书会（二）"));
        settings.findViewById(R.id.btn_meet_record_note).performClick();
        Intent record = shadowOf(settings).getNextStartedActivity();
        assertEquals(NDMyDrawBaseActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("502", record.getStringExtra("digitalmeet_id"));
    }
}
