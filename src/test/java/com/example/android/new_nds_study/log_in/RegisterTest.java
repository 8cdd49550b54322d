package com.example.android.new_nds_study.log_in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.log_in.activity.RegisterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Register an account from the log-in screen's register link, then log in with it. */
public class RegisterTest extends AccountTestBase {

    private static RegisterActivity registerScreen(String phone, String password, String confirm) throws Exception {
        RegisterActivity screen = open(loginScreen(), R.id.login_tv_register, RegisterActivity.class);
        type(screen, R.id.register_phone, phone);
        type(screen, R.id.register_password, password);
        type(screen, R.id.register_confirm_password, confirm);
        return screen;
    }

    @Test
    public void registeredUserCanLogIn() throws Exception {
        RegisterActivity screen = registerScreen("13700000002", "reg12345", "reg12345");
        screen.findViewById(R.id.register_getnote).performClick();
        waitFor(() -> server.lastCode("13700000002") != null);
        type(screen, R.id.register_note, server.lastCode("13700000002"));
        screen.findViewById(R.id.register_btn).performClick();
        waitFor(screen::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        passwordLogin("13700000002", "reg12345");
    }

    @Test
    public void registerChecksConfirmationAndCode() throws Exception {
        RegisterActivity screen = registerScreen("13700000003", "reg12345", "other123");
        type(screen, R.id.register_note, "123456");
        screen.findViewById(R.id.register_btn).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.register_confirm_password, "reg12345");
        screen.findViewById(R.id.register_btn).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
