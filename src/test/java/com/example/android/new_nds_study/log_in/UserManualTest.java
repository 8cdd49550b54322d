package com.example.android.new_nds_study.log_in;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.log_in.activity.LoginActivity;
import com.example.android.new_nds_study.log_in.activity.NDUserManualActivity;

import org.junit.Test;

/** Read the privacy policy and the user agreement from the two links of the log-in screen. */
public class UserManualTest extends AccountTestBase {

    private static String pageOf(LoginActivity login, int linkId) throws Exception {
        TextView link = login.findViewById(linkId);
        Spanned text = (Spanned) link.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(link);
        NDUserManualActivity page = next(login, NDUserManualActivity.class);
        return shadowOf((WebView) page.findViewById(R.id.shake_webview)).getLastLoadedUrl();
    }

    @Test
    public void bothLinksOpenTheirPage() throws Exception {
        LoginActivity login = loginScreen();
        assertEquals("https://api.study-portal.example/h5/app/privacy_policy", pageOf(login, R.id.tv_yinsi));
        assertEquals("https://api.study-portal.example/h5/app/user_agreement", pageOf(login, R.id.tv_xieyi));
    }
}
