package com.example.android.new_nds_study.teaching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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

import stubserver.BoxStub;

/** The student's live room: from the course page's activities tab (course 13, its ended live 131, 小红); its chat goes through the unit's websocket. */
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

        assertNotNull(BoxStub.current.await(m -> "1".equals(m.get("act").getAsString()) && m.has("uid") && "10008".equals(m.get("uid").getAsString())));
        ((EditText) room.findViewById(R.id.living_edittext)).setText("老师讲得好");
        click(room, R.id.ll_message);
        RecyclerView chat = room.findViewById(R.id.recy_living);
        assertEquals(1, count(chat));
        assertEquals("小红:老师讲得好", ((TextView) row(chat, 0).findViewById(R.id.tv_chat)).getText().toString());
        assertNotNull(BoxStub.current.await(m -> "15".equals(m.get("act").getAsString()) && "10008:小红".equals(m.get("from").getAsString())
                && "老师讲得好".equals(m.getAsJsonObject("msg").get("c").getAsString())));

        // the teacher's line in the live's room reaches the student's chat
        okhttp3.WebSocket teacher = new okhttp3.OkHttpClient().newWebSocket(new okhttp3.Request.Builder()
                .url(BoxStub.current.answer().get("udpurl").getAsString() + "/131").build(), new okhttp3.WebSocketListener() {
        });
        teacher.send("{\"act\":\"1\",\"hw\":\"1\",\"vi\":\"0\",\"nm\":\"李老师\",\"idt\":\"1\",\"uid\":\"10002\",\"sex\":\"1\"}");
        teacher.send("{\"act\":\"15\",\"to\":\"A\",\"msg\":{\"c\":\"下周讲动量\",\"etag\":\"e5f6a7b8\"},\"from\":\"10002:李老师\"}");
        waitFor(() -> count(chat) == 2);
        assertEquals("李老师:下周讲动量", ((TextView) row(chat, 1).findViewById(R.id.tv_chat)).getText().toString());
        teacher.close(1000, null);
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
