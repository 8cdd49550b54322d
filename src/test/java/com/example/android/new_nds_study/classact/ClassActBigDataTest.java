package com.example.android.new_nds_study.classact;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.console.ConsoleTestBase;
import com.example.android.new_nds_study.teacher.activity.NDRomote_contorl_Activity;
import com.example.android.new_nds_study.teacher.fragment.bigdata.NDBigDataFragment;

import org.junit.Test;

/** The big-data dashboard page projects itself to the screens. */
public class ClassActBigDataTest extends ConsoleTestBase {

    @Test
    public void dashboardProjectsToTheScreens() throws Exception {
        NDRomote_contorl_Activity a = openConsole("501", true);
        sent("7", null);
        menu(a, 16);
        WebView web = a.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.contains("app/statistic?oid=1&") && url.contains("&unitId=501"));
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        ((NDBigDataFragment) shadowOf(web).getJavascriptInterface("android")).screenProjection("{}");
        assertNotNull(sent("6", "INSTRUMENT-DISPLAY"));
    }
}
