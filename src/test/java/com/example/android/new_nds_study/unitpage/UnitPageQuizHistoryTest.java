package com.example.android.new_nds_study.unitpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.android.new_nds_study.MyApp;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.activity.ActivityDetailActivity;
import com.example.android.new_nds_study.mine.LocalFilesTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The quiz tab lists my quizzes of the unit; a tap opens the quiz's H5 page above the page. */
public class UnitPageQuizHistoryTest extends UnitTestBase {

    @Test
    public void listsQuizzesAndOpensQuizPage() throws Exception {
        logIn();
        ActivityDetailActivity page = open("501", "live_out");
        ((TabLayout) page.findViewById(R.id.detail_tab)).getTabAt(4).select();
        waitFor(() -> count(page.findViewById(R.id.quizhistorylist)) >= 1); // then the quizzes other tests answer
        RecyclerView list = page.findViewById(R.id.quizhistorylist);
        assertEquals("函数概念小测", ((TextView) row(list, 0).findViewById(R.id.quiztitle)).getText().toString());
        assertEquals("2题", ((TextView) row(list, 0).findViewById(R.id.quizammount)).getText().toString());
        assertEquals("得分:50分", ((TextView) row(list, 0).findViewById(R.id.quizscore)).getText().toString());

        row(list, 0).performClick();
        waitFor(() -> page.findViewById(R.id.webview) != null);
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.url() + "wx/vote?token=") && url.contains("&quizid=601&unit_id=501&")
                && url.endsWith("&code=7001"));

        // the camera picked for an upload before its permission: once granted, the photo is taken
        WebView web = page.findViewById(R.id.webview);
        Robolectric.setupContentProvider(LocalFilesTest.OtherAppFiles.class, "media");
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> { }, null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(page).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest ask = shadowOf(page).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        page.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(page).getNextStartedActivity().getAction());

        // back closes the quiz page alone; the phone turned with the quiz open keeps it
        page.onBackPressed();
        assertNull(page.findViewById(R.id.webview));
        row(list, 0).performClick();
        waitFor(() -> page.findViewById(R.id.webview) != null);
        page.recreate();
        waitFor(page::isDestroyed);
        assertNotNull(MyApp.getTopActivity().findViewById(R.id.webview));
    }
}
