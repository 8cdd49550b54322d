package com.example.android.new_nds_study.classact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.console.ConsoleTestBase;
import com.example.android.new_nds_study.teacher.activity.NDRomote_contorl_Activity;
import com.example.android.new_nds_study.teacher.activity.NDSign_Web_Activity;
import com.example.android.new_nds_study.teacher.utils.BaseWebview;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The sign-in page starts a sign-in on the screens and opens its detail page. */
public class ClassActSignTest extends ConsoleTestBase {

    @Test
    public void signInBeginsOnTheScreensAndOpensDetail() throws Exception {
        NDRomote_contorl_Activity a = openConsole("501", true);
        sent("7", null);
        menu(a, 4);
        BaseWebview web = a.findViewById(R.id.sign_webview);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("app/sign?unitId=501"));
        BaseWebview.jsInteractive js = (BaseWebview.jsInteractive) shadowOf(web).getJavascriptInterface("android_Test");
        js.signing("sign_12");
        assertEquals("12", sent("6", "SIGN-BEGIN").getAsJsonObject("msg").get("sign_id").getAsString());

        js.sign("sign_1_12");
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals("12", detail.getStringExtra("signId"));
        NDSign_Web_Activity page = Robolectric.buildActivity(NDSign_Web_Activity.class, detail).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.teacher_web)).getLastLoadedUrl();
        assertTrue(url, url.contains("app/signing?unitId=501") && url.contains("signStatus=1&signId=12"));
    }
}
