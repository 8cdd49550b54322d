package com.example.android.new_nds_study.log_in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.log_in.activity.ChangepassActivity;
import com.example.android.new_nds_study.log_in.activity.ForgetPasswordActivity;
import com.example.android.new_nds_study.log_in.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Reset a forgotten password with an SMS code: log-in screen → forgotten password → new password. */
public class ForgetPasswordTest extends AccountTestBase {

    @Test
    public void resetPasswordWorksAtNextLogIn() throws Exception {
        ForgetPasswordActivity forget = open(loginScreen(), R.id.login_forget_password, ForgetPasswordActivity.class);
        type(forget, R.id.forget_ed_phone, "13900000001");
        forget.findViewById(R.id.forget_tv_getnote).performClick();
        waitFor(() -> server.lastCode("13900000001") != null);
        type(forget, R.id.forget_note, server.lastCode("13900000001"));
        ChangepassActivity change = open(forget, R.id.forget_next, ChangepassActivity.class);

        type(change, R.id.edi_new_psw, "12345");
        change.findViewById(R.id.btn_ok_psw).performClick();
        assertEquals("请输入6-16位的密码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(change).getNextStartedActivity());

        type(change, R.id.edi_new_psw, "reset789");
        change.findViewById(R.id.btn_ok_psw).performClick();
        started(change, LoginActivity.class);
        passwordLogin("13900000001", "reset789");
    }

    @Test
    public void unknownNumberGetsNoCode() throws Exception {
        ForgetPasswordActivity forget = open(loginScreen(), R.id.login_forget_password, ForgetPasswordActivity.class);
        type(forget, R.id.forget_ed_phone, "13911111111");
        forget.findViewById(R.id.forget_tv_getnote).performClick();
        waitFor(() -> "手机号码不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("手机号码不存在", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastCode("13911111111"));
    }
}
