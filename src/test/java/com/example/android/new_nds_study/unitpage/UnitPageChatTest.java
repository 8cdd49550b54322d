package com.example.android.new_nds_study.unitpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.activity.ActivityDetailActivity;
import com.example.android.new_nds_study.mine.LocalFilesTest;
import com.google.gson.JsonObject;

import org.java_websocket.client.WebSocketClient;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.BoxStub;

/** In class, the chat tab shows the history, others' messages, and sends mine to the room. */
public class UnitPageChatTest extends UnitTestBase {

    @Test
    public void historyReceiveAndSend() throws Exception {
        logInInClass("501");
        List<String> heard = new CopyOnWriteArrayList<>();
        WebSocketClient teacher = teacherJoins("501", heard);
        teacher.send("{\"act\":\"15\",\"to\":\"A\",\"msg\":{\"c\":\"同学们好，今天讲函数\",\"etag\":\"a1b2c3d4\",\"g\":\":\",\"city\":\"\"},\"from\":\"10002:李老师\"}");
        assertNotNull(BoxStub.current.await(m -> "15".equals(m.get("act").getAsString())));

        ActivityDetailActivity page = open("501", "live_out");
        ((TabLayout) page.findViewById(R.id.detail_tab)).getTabAt(2).select();
        RecyclerView chat = page.findViewById(R.id.recy_chat);
        waitFor(() -> count(chat) == 1);
        assertEquals("同学们好，今天讲函数", ((TextView) row(chat, 0).findViewById(R.id.tv_msg_left)).getText().toString());
        assertNotNull(BoxStub.current.await(m -> "1".equals(m.get("act").getAsString()) && "10001".equals(m.get("uid").getAsString())));

        teacher.send("{\"act\":\"15\",\"to\":\"A\",\"msg\":{\"c\":\"请看第三题\",\"etag\":\"c3d4e5f6\",\"g\":\":\",\"city\":\"\"},\"from\":\"10002:李老师\"}");
        waitFor(() -> count(chat) == 2);
        assertEquals("请看第三题", ((TextView) row(chat, 1).findViewById(R.id.tv_msg_left)).getText().toString());

        page.findViewById(R.id.chat_edit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.chat_edit)).setText("我懂了");
        dialog.findViewById(R.id.btn_send_msg).performClick();
        waitFor(() -> count(chat) == 3);
        assertEquals("我懂了", ((TextView) row(chat, 2).findViewById(R.id.tv_msg_right)).getText().toString());
        JsonObject sent = BoxStub.current.await(m -> "15".equals(m.get("act").getAsString()) && "10001:小明".equals(m.get("from").getAsString()));
        assertEquals("我懂了", sent.getAsJsonObject("msg").get("c").getAsString());
        waitFor(() -> heard.stream().anyMatch(s -> s.contains("我懂了")));
        assertEquals(1, heard.stream().filter(s -> s.contains("我懂了")).count());
    }

    /** In class, a picture from the album is saved on the phone, uploaded and sent to the room. */
    @Test
    public void albumPictureIsSavedUploadedAndSent() throws Exception {
        logInInClass("501");
        List<String> heard = new CopyOnWriteArrayList<>();
        teacherJoins("501", heard);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File picked = new File(Environment.getExternalStorageDirectory(), "DCIM/photo.jpg");
        picked.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Robolectric.setupContentProvider(LocalFilesTest.OtherAppFiles.class, "media");
        LocalFilesTest.OtherAppFiles.path = picked.getPath();

        ActivityDetailActivity page = open("501", "live_out");
        ((TabLayout) page.findViewById(R.id.detail_tab)).getTabAt(2).select();
        page.findViewById(R.id.mImageTakePhoto).performClick();
        popup().findViewById(R.id.mTvSelect).performClick();
        ShadowActivity.IntentForResult album = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
        shadowOf(page).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));

        waitFor(() -> heard.stream().anyMatch(m -> m.contains("\"act\":\"18\"")));
        String picture = heard.stream().filter(m -> m.contains("\"act\":\"18\"")).findFirst().orElse("");
        assertTrue(picture, picture.contains("/upload/") && picture.contains("\"w\":\"40\""));
        String[] saved = new File(Environment.getExternalStorageDirectory(), "xinjiejiaoyu/Data").list();
        assertTrue(saved != null && saved.length == 1 && saved[0].matches("\\d{6}\\.jpg"));

        // a smaller second picture; then the first is sent again from its warning icon, not the last one
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        page.findViewById(R.id.mImageTakePhoto).performClick();
        popup().findViewById(R.id.mTvSelect).performClick();
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        waitFor(() -> heard.stream().filter(m -> m.contains("\"act\":\"18\"")).count() == 2);
        RecyclerView chat = page.findViewById(R.id.recy_chat);
        row(chat, count(chat) - 2).findViewById(R.id.imagePicGanTan).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvStart).performClick();
        waitFor(() -> heard.stream().filter(m -> m.contains("\"act\":\"18\"")).count() == 3);
        String again = heard.stream().filter(m -> m.contains("\"act\":\"18\"")).skip(2).findFirst().orElse("");
        assertTrue(again, again.contains("\"w\":\"40\""));
    }
}
