package com.example.android.new_nds_study.teaching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.activity.NDEachClassActivity;
import com.example.android.new_nds_study.course.activity.NDLivingRoomActivity;
import com.example.android.new_nds_study.courses.CourseTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 3, the student's live room: from the course page's activities tab (course 13, its ended live 131, 小红). */
public class LiveRoomTest extends CourseTestBase {

    @Test
    public void studentWatchesTheReplayLikesOnceAndChats() throws Exception {
        logIn("13900000008", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NDEachClassActivity.class);
        intent.putExtra("course_id", "13");
        intent.putExtra("title", "物理直播课");
        intent.putExtra("description", "");
        intent.putExtra("cover", "");
        intent.putExtra("prenium", "0");
        NDEachClassActivity page = start(intent, NDEachClassActivity.class);
        RecyclerView events = page.findViewById(R.id.recycler_unit);
        waitFor(() -> count(events) == 1);
        Intent roomIntent = clickOpens(page, row(events, 0), NDLivingRoomActivity.class);
        assertFalse(roomIntent.getBooleanExtra("isTeacher", true));

        NDLivingRoomActivity room = start(roomIntent, NDLivingRoomActivity.class);
        assertEquals("力学直播", text(room, R.id.liveing_title));
        // ended: the replay plays; one like so far (the teacher's)
        waitFor(() -> room.findViewById(R.id.rl_Reminisce).getVisibility() == View.VISIBLE && text(room, R.id.living_count).equals("1"));
        assertEquals(View.GONE, room.findViewById(R.id.living_start).getVisibility());
        click(room, R.id.living_like);
        waitFor(() -> text(room, R.id.living_count).equals("2"));
        assertTrue(room.findViewById(R.id.img_likeicon).isSelected());
        click(room, R.id.living_like);
        assertEquals("你已经点过赞了", ShadowToast.getTextOfLatestToast());

        ((EditText) room.findViewById(R.id.living_edittext)).setText("老师讲得好");
        click(room, R.id.ll_message);
        assertEquals(1, count(room.findViewById(R.id.recy_living)));
        assertEquals("小红:老师讲得好", ((TextView) row(room.findViewById(R.id.recy_living), 0).findViewById(R.id.tv_chat)).getText().toString());
    }

    /** The room's views take Butter Knife's debounced clicks: the next click counts once the main looper has run. */
    static void click(NDLivingRoomActivity room, int id) {
        room.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(NDLivingRoomActivity room, int id) {
        return ((TextView) room.findViewById(id)).getText().toString();
    }
}
