package com.example.android.new_nds_study.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.condition.activity.MainActivity;
import com.example.android.new_nds_study.mine.activity.NDUpdateUserInfoActivity;
import com.example.android.new_nds_study.util.FlowTagView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Edit nickname, sex, birthday, tags and avatar; the server keeps them for the next log-in (小芳, 10012, whom no other test reads). */
public class EditProfileTest extends MineTestBase {

    private NDUpdateUserInfoActivity openProfile() throws Exception {
        MainActivity main = openMineTab("13900000012", "123456");
        return start(clickOpens(main, row(main.findViewById(R.id.user_recycler), 0).findViewById(R.id.line_user_message),
                NDUpdateUserInfoActivity.class), NDUpdateUserInfoActivity.class);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void profileChangesAreStoredAndShownAfterANewLogIn() throws Exception {
        NDUpdateUserInfoActivity profile = openProfile();
        assertEquals("小芳", text(profile, R.id.textView_content_name));
        assertEquals("女", text(profile, R.id.textView_content_sex));
        assertEquals(2, ((FlowTagView) profile.findViewById(R.id.container)).getChildCount());

        profile.findViewById(R.id.mRe_name).performClick();
        AlertDialog nameDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) nameDialog.findViewById(R.id.edi_meet_title)).setText("红红");
        nameDialog.findViewById(R.id.btn_save).performClick();
        waitFor(() -> text(profile, R.id.textView_content_name).equals("红红"));
        assertEquals("红红", text(profile, R.id.textView_content_name));

        profile.findViewById(R.id.mRe_sex).performClick();
        AlertDialog sexDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        sexDialog.getListView().performItemClick(null, 1, 1);
        waitFor(() -> text(profile, R.id.textView_content_sex).equals("男"));
        assertEquals("男", text(profile, R.id.textView_content_sex));

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        pickBirthday(profile, tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        assertEquals("请设置今天之前的日期！", ShadowToast.getTextOfLatestToast());
        assertEquals("2006-01-01", text(profile, R.id.textView_content_birth));
        pickBirthday(profile, 2005, 2, 4);
        waitFor(() -> text(profile, R.id.textView_content_birth).equals("2005-03-04"));
        assertEquals("2005-03-04", text(profile, R.id.textView_content_birth));

        profile.findViewById(R.id.mRe_tag).performClick();
        AlertDialog tagDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) tagDialog.findViewById(R.id.edi_meet_title)).setText("画画");
        tagDialog.findViewById(R.id.btn_save).performClick();
        FlowTagView tags = profile.findViewById(R.id.container);
        waitFor(() -> tags.getChildCount() == 3);
        assertEquals("画画", ((TextView) tags.getChildAt(2)).getText().toString());
        tags.getChildAt(0).performClick();
        assertEquals(2, tags.getChildCount());

        takeAvatarWithCamera(profile);
        String avatar = server.url() + "user/" + md5("10012").substring(0, 2) + "/" + md5("10012").substring(2, 4) + "/10012/avatar.jpg";
        waitFor(() -> read(avatar).length > 0);
        assertTrue(read(avatar).length > 100);

        NDUpdateUserInfoActivity again = openProfile();
        assertEquals("红红", text(again, R.id.textView_content_name));
        assertEquals("男", text(again, R.id.textView_content_sex));
        assertEquals("2005-03-04", text(again, R.id.textView_content_birth));
        FlowTagView tagsAgain = again.findViewById(R.id.container);
        assertEquals(2, tagsAgain.getChildCount());
        assertEquals("爱运动", ((TextView) tagsAgain.getChildAt(0)).getText().toString());
    }

    private static void pickBirthday(NDUpdateUserInfoActivity profile, int year, int month, int day) throws Exception {
        profile.findViewById(R.id.mRe_birth).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !dialog.isShowing());
    }

    /** The popup's camera button, the system camera writing temp.jpg, the cropper writing avatar.jpg, then the upload. */
    private static void takeAvatarWithCamera(NDUpdateUserInfoActivity profile) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        profile.findViewById(R.id.mRe_image).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.photo_photograph).performClick();
        ShadowActivity shadow = shadowOf(profile);
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
        writeJpeg(new File(Environment.getExternalStorageDirectory(), "temp.jpg"));
        shadow.receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        writeJpeg(new File(Environment.getExternalStorageDirectory(), "avatar.jpg"));
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, null);
    }

    private static void writeJpeg(File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** What the server serves at the url (nothing when it answers 404). */
    private static byte[] read(String url) {
        try (InputStream in = new URL(url).openStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (Exception e) {
            return new byte[0];
        }
    }

    private static String md5(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
