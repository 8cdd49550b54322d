package com.example.android.new_nds_study.condition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.condition.activity.MainActivity;
import com.example.android.new_nds_study.condition.activity.NDScanCodeLoginActivity;
import com.example.android.new_nds_study.condition.activity.NDScanCodeSuccActivity;
import com.example.android.new_nds_study.network.API;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

/** Scanning a QR code from the home tab: a web log-in to confirm, or a classroom's Wi-Fi to join. */
public class ScanTest extends HomeTestBase {

    /** Taps 扫一扫 and answers the scanner with the text, as the scanner returns it. */
    private static void scan(MainActivity main, String content) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        main.findViewById(R.id.mLine_Scan).performClick();
        Intent scanner = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("codedContent", content));
    }

    @Test
    public void webLoginIsConfirmedFromThePhone() throws Exception {
        MainActivity main = openHome(STUDENT, "123456");
        scan(main, server.url() + "qr/login?uuid=ab12cd34");
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent confirm = shadowOf(main).getNextStartedActivity();
        assertEquals(NDScanCodeSuccActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("网页版", confirm.getStringExtra("client"));
        assertEquals("1", confirm.getStringExtra("type"));

        NDScanCodeSuccActivity succ = Robolectric.buildActivity(NDScanCodeSuccActivity.class, confirm).setup().get();
        // 服务器连不上：提示，留在确认页，可以再点确认
        API.writeaccounturl("http://127.0.0.1:1/");
        succ.findViewById(R.id.mTvOkLogin).performClick();
        waitFor(() -> "网络连接失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("网络连接失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(succ.isFinishing());
        API.writeaccounturl(server.url());
        succ.findViewById(R.id.mTvOkLogin).performClick();
        waitFor(() -> shadowOf(succ).peekNextStartedActivity() != null);
        NDScanCodeLoginActivity done = Robolectric.buildActivity(NDScanCodeLoginActivity.class,
                shadowOf(succ).getNextStartedActivity()).setup().get();
        assertEquals("已在网页版登录成功", ((TextView) done.findViewById(R.id.mTvMessage)).getText().toString());

        // 同一个二维码已经用过：确认页换成失败页
        scan(main, server.url() + "qr/login?uuid=ab12cd34");
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        NDScanCodeLoginActivity failed = Robolectric.buildActivity(NDScanCodeLoginActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("抱歉，登录失败", ((TextView) failed.findViewById(R.id.mTvMessage)).getText().toString());
    }

    @Test
    public void classroomWifiCodeJoinsTheNetworkAndOtherTextIsShown() throws Exception {
        MainActivity main = openHome(STUDENT, "123456");
        scan(main, "WIFI:T:WPA;S:Room201;P:abc12345;;");
        // 设备连上了这个网络
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Room201");
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(info);
        waitFor(() -> "连接成功！！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("连接成功！！", ShadowToast.getTextOfLatestToast());

        scan(main, "just some text");
        assertEquals("just some text", ShadowToast.getTextOfLatestToast());
    }
}
