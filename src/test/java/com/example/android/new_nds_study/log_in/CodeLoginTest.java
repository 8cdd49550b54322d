package com.example.android.new_nds_study.log_in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;

import com.example.android.new_nds_study.MyApp;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.condition.activity.MainActivity;
import com.example.android.new_nds_study.log_in.activity.Code_Login_Activity;
import com.example.android.new_nds_study.log_in.activity.Input_code_Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Log in, or register a new number, with an SMS code: log-in screen → code log-in link → code screen. */
public class CodeLoginTest extends AccountTestBase {

    @Test
    public void storedNumberLogsInWithTheSentCode() throws Exception {
        Code_Login_Activity screen = codeScreen("13800000001");
        assertEquals("login", screen.getIntent().getStringExtra("type"));
        enterCode(screen, server.lastCode("13800000001"));
        started(screen, MainActivity.class);
        assertEquals("10001", MyApp.sp.getString("uid", null));
    }

    @Test
    public void newNumberIsRegisteredWithTheSentCode() throws Exception {
        Code_Login_Activity screen = codeScreen("13700000001");
        assertEquals("register", screen.getIntent().getStringExtra("type"));
        enterCode(screen, server.lastCode("13700000001"));
        started(screen, MainActivity.class);
        assertEquals("13700000001", NDUserTool.getInstance().getUserinfoBean().getNickname());
    }

    @Test
    public void wrongCodeShowsMessageAndStays() throws Exception {
        Code_Login_Activity screen = codeScreen("13800000002");
        String wrong = "000000".equals(server.lastCode("13800000002")) ? "111111" : "000000";
        enterCode(screen, wrong);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void codeIsNotRequestedWithoutAgreementOrPhone() throws Exception {
        Input_code_Activity input = open(loginScreen(), R.id.code_login_text, Input_code_Activity.class);
        input.findViewById(R.id.get_authcode).performClick();
        assertEquals("请阅读并勾选用户协议和隐私政策", ShadowToast.getTextOfLatestToast());

        ((CheckBox) input.findViewById(R.id.checkBox)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife 的防连点要等主线程再放开
        input.findViewById(R.id.get_authcode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(input).getNextStartedActivity());
    }
}
