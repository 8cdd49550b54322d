package com.example.android.new_nds_study.classact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.android.new_nds_study.MyApp;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.console.ConsoleTestBase;
import com.example.android.new_nds_study.teacher.activity.NDRomote_contorl_Activity;
import com.example.android.new_nds_study.util.NetWork.LoadingUtil;
import com.example.android.new_nds_study.util.UdpServiceFinder;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** A first brainstorm of the unit: theme with a camera photo, camps and groups, start, share to WeChat 朋友圈. */
public class ClassActBrainCampTest extends ConsoleTestBase {

    private View openBrainstorm(String unit) throws Exception {
        NDRomote_contorl_Activity a = openConsole(unit, true);
        menu(a, 11);
        View brain = a.findViewById(R.id.mLine_brain);
        waitFor(() -> brain.findViewById(R.id.mEdit_theme) != null);
        return brain;
    }

    private static void next(View brain, int id) throws InterruptedException {
        brain.findViewById(R.id.mTv_next).performClick();
        waitFor(() -> brain.findViewById(id) != null);
    }

    /** Takes the theme's photo with the camera; the photo then shows on the screen. */
    private static void takePhoto(View brain, NDRomote_contorl_Activity a) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        brain.findViewById(R.id.mLine_takePhoto).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.mTvTakePhoto).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), ".jpg"))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, brain.findViewById(R.id.mFrame_Photo).getVisibility());
    }

    @Test
    public void themeWithPhotoCampsGroupsStartShare() throws Exception {
        View brain = openBrainstorm("502");
        NDRomote_contorl_Activity a = console.get();
        ((EditText) brain.findViewById(R.id.mEdit_theme)).setText("周末去哪儿");
        takePhoto(brain, a);

        next(brain, R.id.edit_camp);
        waitFor(() -> !ShadowLog.getLogsForTag("netWork_UploadImage").isEmpty());
        assertEquals("onParseResponse: OK", ShadowLog.getLogsForTag("netWork_UploadImage").get(0).msg);
        ((EditText) brain.findViewById(R.id.edit_group)).setText("4");
        ((EditText) brain.findViewById(R.id.edit_camp)).setText("2");
        next(brain, R.id.mRecyCamp);
        RecyclerView camps = brain.findViewById(R.id.mRecyCamp);
        waitFor(() -> count(camps) == 2);
        assertEquals("2个小组", ((TextView) row(camps, 1).findViewById(R.id.mTvGroup)).getText().toString());
        row((RecyclerView) row(camps, 0).findViewById(R.id.mRecyItemCampGroup), 0).findViewById(R.id.mImageRemove).performClick();
        waitFor(() -> count(row(camps, 0).findViewById(R.id.mRecyItemCampGroup)) == 2); // one group and the add cell
        assertTrue(read(server.url() + "actgp/v1/camps/limit/50/page/1?activity_id=502").contains("\"group_number\":\"1\""));

        next(brain, R.id.mTvStartBrain);
        assertEquals("周末去哪儿", ((TextView) brain.findViewById(R.id.mTvThemeTitle)).getText().toString());
        assertEquals("将分成4小组，2个阵营进行", ((TextView) brain.findViewById(R.id.mTvThemeAndCampNum)).getText().toString());
        brain.findViewById(R.id.mTvStartBrain).performClick();
        waitFor(() -> brain.findViewById(R.id.mlineShare) != null);
        String token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        String themes = read(server.url() + "actgp/v1/wechatgraffiti/limit/50/page/1?activity_id=502&token=" + token);
        assertTrue(themes, themes.contains("\"theme\":\"周末去哪儿\",\"title\":\"周末去哪儿\",\"status\":\"1\""));

        brain.findViewById(R.id.mlineShare).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sharetoquan).performClick();
        String shared = ShadowLog.getLogsForTag("ShareSDK").get(0).msg;
        assertTrue(shared, shared.startsWith("share to WechatMoments ") && shared.contains("api/user/wxlogin?courseId=202&state=1"));
    }

    /** Closing the photo forgets only the photo: the app's other settings, such as the box's address, stay. */
    @Test
    public void closingThePhotoKeepsSettings() throws Exception {
        View brain = openBrainstorm("504");
        takePhoto(brain, console.get());
        brain.findViewById(R.id.mImage_close).performClick();
        assertEquals(View.VISIBLE, brain.findViewById(R.id.mLine_takePhoto).getVisibility());
        next(brain, R.id.edit_camp);
        assertEquals("127.0.0.1", MyApp.sp.getString(UdpServiceFinder.KEY_HOST, null));
    }

    /** The team-camp screen's checks on the counts: each message, and 0/0 going straight to the start screen. */
    @Test
    public void campAndGroupNumberChecks() throws Exception {
        View brain = openBrainstorm("504");
        next(brain, R.id.edit_camp);
        // two camps made first: counts that fail the checks keep them
        ((EditText) brain.findViewById(R.id.edit_group)).setText("2");
        ((EditText) brain.findViewById(R.id.edit_camp)).setText("2");
        next(brain, R.id.mRecyCamp);
        waitFor(() -> count(brain.findViewById(R.id.mRecyCamp)) == 2);
        // the list asked again while the server is out of reach: its loading closes, with the error shown
        String api = MyApp.sp.getString("baseurlAPI", null);
        MyApp.edit.putString("baseurlAPI", "http://127.0.0.1:1/").commit();
        pullDown(brain.findViewById(R.id.campRefresh));
        waitFor(() -> LoadingUtil.progressDialog == null);
        MyApp.edit.putString("baseurlAPI", api).commit();
        assertNull(LoadingUtil.progressDialog);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("127.0.0.1:1"));
        // an error reply closes it as well, with the server's message shown
        MyApp.edit.putString("baseurlAPI", api + "x/").commit();
        pullDown(brain.findViewById(R.id.campRefresh));
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("no such endpoint"));
        MyApp.edit.putString("baseurlAPI", api).commit();
        assertNull(LoadingUtil.progressDialog);
        // a camp emptied, and the screen left before the reply comes
        row(brain.findViewById(R.id.mRecyCamp), 0).findViewById(R.id.mLineDelete).performClick();
        brain.findViewById(R.id.tv_return).performClick();
        waitFor(() -> ShadowLog.getLogsForTag("NDSetCampNumFragment").stream().anyMatch(l -> l.msg.startsWith("onSuccessful")));
        waitFor(() -> brain.findViewById(R.id.edit_camp) != null);
        EditText groups = brain.findViewById(R.id.edit_group);
        EditText camps = brain.findViewById(R.id.edit_camp);
        groups.setText("");
        brain.findViewById(R.id.mTv_next).performClick();
        assertEquals("阵营或者小组不能为空，可以为0", ShadowToast.getTextOfLatestToast());
        String[][] cases = {{"1", "0", "小组数不可小于2，可不设置小组"}, {"3", "0", "阵营数不能小于2"}, {"3", "1", "阵营数不能小于2"}};
        for (String[] c : cases) {
            groups.setText(c[0]);
            camps.setText(c[1]);
            brain.findViewById(R.id.mTv_next).performClick();
            waitFor(() -> LoadingUtil.progressDialog == null);
            assertEquals(c[0] + "/" + c[1], c[2], message());
            assertTrue(brain.findViewById(R.id.edit_camp) != null);
            assertTrue(c[0] + "/" + c[1], read(server.url() + "actgp/v1/camps/limit/50/page/1?activity_id=504").contains("\"camp_id\""));
        }
        groups.setText("0");
        camps.setText("0");
        next(brain, R.id.mTvStartBrain);
        assertEquals("将分成0小组，0个阵营进行", ((TextView) brain.findViewById(R.id.mTvThemeAndCampNum)).getText().toString());
        brain.findViewById(R.id.mTvReturn).performClick();
        waitFor(() -> brain.findViewById(R.id.edit_camp) != null);
    }

    /** The message of the dialog shown last. */
    private static String message() {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            TextView m = shown.get(i).findViewById(R.id.mTvMessage);
            if (m != null) {
                return m.getText().toString();
            }
        }
        return null;
    }

    private static String read(String url) throws Exception {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
