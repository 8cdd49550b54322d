package com.example.android.new_nds_study.log_in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.example.android.new_nds_study.MyApp;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.log_in.activity.LoginActivity;
import com.example.android.new_nds_study.log_in.activity.Platform_CutActivity;
import com.example.android.new_nds_study.network.API;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Switch platform by its short name, from the log-in screen's platform link: the look-up writes the platform's hosts. */
public class PlatformSwitchTest extends AccountTestBase {

    @Test
    public void knownNameWritesItsHostsAndLogInReopens() throws Exception {
        API.recoveryConfiguration();
        Platform_CutActivity cut = open(loginScreen(), R.id.tv_platform, Platform_CutActivity.class);
        type(cut, R.id.edi_platform, "nosuch");
        cut.findViewById(R.id.btn_update).performClick();
        assertEquals("您输入的信息不正确", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(cut).getNextStartedActivity());

        type(cut, R.id.edi_platform, "gujing");
        assertEquals("当前配置为：新时代讲所", ((TextView) cut.findViewById(R.id.tv_current_platform)).getText().toString());
        cut.findViewById(R.id.btn_update).performClick();
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("gujing", MyApp.sp.getString("ename", null));
        assertEquals(server.url(), API.accounturl());
        assertEquals(server.url(), API.controlurl());
        assertEquals("gujing-android", API.client_id());
        assertEquals("2", MyApp.sp.getString("link_oid", null));
        assertEquals(server.url() + "h5/logo/gujing.png", MyApp.sp.getString("logo_small_url", null));
        started(cut, LoginActivity.class);
        assertTrue(cut.isFinishing());
    }

    @Test
    public void originalSettingsAreRestored() throws Exception {
        Platform_CutActivity cut = open(loginScreen(), R.id.tv_platform, Platform_CutActivity.class);
        cut.findViewById(R.id.btn_orginal).performClick();
        assertEquals("已恢复成默认配置！", ShadowToast.getTextOfLatestToast());
        assertNotEquals(server.url(), API.accounturl());
        assertEquals("ndmooc", MyApp.sp.getString("ename", null));
        started(cut, LoginActivity.class);
    }
}
