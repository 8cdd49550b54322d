package com.example.android.new_nds_study.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.teacher.activity.NDRomote_contorl_Activity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import java.nio.charset.StandardCharsets;

/** The teacher's files in the classroom box: listed, projected, renamed and deleted. */
public class ConsoleBoxFilesTest extends ConsoleTestBase {

    @Override
    protected void beforeConsole() {
        box.addFile("10002", "讲义.pdf", ".pdf", "%PDF".getBytes(StandardCharsets.UTF_8));
    }

    private String boxName() {
        return JsonParser.parseString(box.files("10002").get(0).getAsJsonObject().get("Info").getAsString())
                .getAsJsonObject().get("name").getAsString();
    }

    @Test
    public void listProjectRenameAndDeleteABoxFile() throws Exception {
        NDRomote_contorl_Activity a = openConsole("501", true);
        menu(a, 1);
        RecyclerView list = a.findViewById(R.id.sence_recycler);
        waitFor(() -> count(list) == 1);
        View file = row(list, 0);
        assertEquals("讲义.pdf", ((TextView) file.findViewById(R.id.courseware_title)).getText().toString());

        file.findViewById(R.id.courseware_all_linear).performClick();
        JsonObject shown = sent("6", "DISPLAY").getAsJsonObject("msg");
        assertEquals("0", shown.get("srn").getAsString());
        assertEquals("1", shown.get("md5").getAsString());
        assertEquals("http://" + box.answer().get("ip").getAsString() + "/file/0/10002/1/source.pdf", shown.get("url").getAsString());

        file.findViewById(R.id.btn_editor).performClick();
        View editor = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) editor.findViewById(R.id.editor_name)).setText("函数讲义");
        editor.findViewById(R.id.editor_ok).performClick();
        waitFor(() -> "函数讲义.pdf".equals(boxName()));
        assertEquals("函数讲义.pdf", boxName());
        // the list shows the file once, under its new name
        waitFor(() -> count(list) == 1 && "函数讲义.pdf".equals(((TextView) row(list, 0).findViewById(R.id.courseware_title)).getText().toString()));
        assertEquals(1, count(list));
        assertEquals("函数讲义.pdf", ((TextView) row(list, 0).findViewById(R.id.courseware_title)).getText().toString());

        row(list, 0).findViewById(R.id.btn_delete).performClick();
        waitFor(() -> box.files("10002").size() == 0);
        assertEquals(0, box.files("10002").size());
    }

    /** Upload: a photo taken from the upload button is saved on the phone and uploaded to the box. */
    @Test
    public void cameraPhotoIsSavedAndUploadedToTheBox() throws Exception {
        NDRomote_contorl_Activity a = openConsole("501", true);
        menu(a, 1);
        a.findViewById(R.id.data_relative).performClick();
        popup().findViewById(R.id.photo_photograph).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        waitFor(() -> box.files("10002").size() == 2);
        assertEquals(".jpg", box.files("10002").get(1).getAsJsonObject().get("Ext").getAsString());
        String[] saved = new File(Environment.getExternalStorageDirectory(), "xinjiejiaoyu/Data").list();
        assertEquals(1, saved.length);
        assertTrue(saved[0], saved[0].matches("\\d{6}\\.jpg"));
    }
}
