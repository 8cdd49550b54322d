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

/**
 * Switch platform by its short name, from the log-in screen's platform link. The platform look-up itself goes to
 * the host that RetrofitManagerAPI.Switch_PlatForm fixes, which no setting points here: the settings stay as they are.
 */
public class PlatformSwitchTest extends AccountTestBase {

    @Test
    public void knownNameIsKeptAndLogInReopens() throws Exception {
        Platform_CutActivity cut = open(loginScreen(), R.id.tv_platform, Platform_CutActivity.class);
        type(cut, R.id.edi_platform, "nosuch");
        cut.findViewById(R.id.btn_update).performClick();
        assertEquals("您输入的信息不正确", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(cut).getNextStartedActivity());

        type(cut, R.id.edi_platform, "ndmooc");
        assertEquals("当前配置为：新维空间站", ((TextView) cut.findViewById(R.id.tv_current_platform)).getText().toString());
        cut.findViewById(R.id.btn_update).performClick();
        assertEquals("ndmooc", MyApp.sp.getString("ename", null));
        started(cut, LoginActivity.class);
        assertTrue(cut.isFinishing());
        assertEquals(server.url(), API.accounturl());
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
