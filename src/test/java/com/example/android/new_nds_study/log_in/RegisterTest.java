package com.example.android.new_nds_study.log_in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.condition.activity.NDScanCodeSuccActivity;
import com.example.android.new_nds_study.log_in.activity.RegisterActivity;
import com.example.android.new_nds_study.mine.activity.NDMy_evaluationActivity;
import com.example.android.new_nds_study.mine.activity.NDUpdateUserInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Register an account from the log-in screen's register link, then log in with it; its profile pages open. */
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
        String url = ShadowLog.getLogsForTag("RetrofitManager").stream().map(l -> l.msg)
                .filter(m -> m.contains("v1/users/add")).findFirst().get();
        assertFalse(url, url.contains("password")); // 密码在表单里，不在地址里
        passwordLogin("13700000002", "reg12345");
        // the new account has every field these pages read (avatar, name), though none is set yet
        Robolectric.buildActivity(NDUpdateUserInfoActivity.class).setup();
        NDMy_evaluationActivity reviews = Robolectric.buildActivity(NDMy_evaluationActivity.class).setup().get();
        assertEquals("", ((TextView) reviews.findViewById(R.id.eva_nickname)).getText().toString());
        NDScanCodeSuccActivity web = Robolectric.buildActivity(NDScanCodeSuccActivity.class).setup().get();
        assertEquals("即将使用登录，请确认是否本人操作", ((TextView) web.findViewById(R.id.mTvName)).getText().toString());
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
