package com.example.android.new_nds_study.log_in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.example.android.new_nds_study.AppTest;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.condition.activity.MainActivity;
import com.example.android.new_nds_study.log_in.activity.Code_Login_Activity;
import com.example.android.new_nds_study.log_in.activity.Input_code_Activity;
import com.example.android.new_nds_study.log_in.activity.LoginActivity;

import org.robolectric.Robolectric;

/** Steps shared by the account screens' tests: follow the screens the way the app opens them. */
abstract class AccountTestBase extends AppTest {

    static LoginActivity loginScreen() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Waits for the next activity started (from {@code from}), checks its class and returns the intent. */
    static Intent started(Activity from, Class<? extends Activity> cls) throws InterruptedException {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** As started(), then opens that activity with the intent. */
    static <T extends Activity> T next(Activity from, Class<T> cls) throws InterruptedException {
        return Robolectric.buildActivity(cls, started(from, cls)).setup().get();
    }

    static <T extends Activity> T open(Activity from, int viewId, Class<T> cls) throws InterruptedException {
        from.findViewById(viewId).performClick();
        return next(from, cls);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** 登录页 → 验证码登录 → 输入手机号获取验证码 → 验证码页（type 已由登录 ID 校验定下） */
    static Code_Login_Activity codeScreen(String phone) throws InterruptedException {
        Input_code_Activity input = open(loginScreen(), R.id.code_login_text, Input_code_Activity.class);
        ((CheckBox) input.findViewById(R.id.checkBox)).setChecked(true);
        type(input, R.id.phone_text, phone);
        input.findViewById(R.id.get_authcode).performClick();
        // 验证码只由 ID 校验的回复发一次（已注册的号码 login，新号码 register），验证码页也只打开一次。
        Intent[] typed = new Intent[1];
        int[] count = new int[1];
        waitFor(() -> {
            Intent i;
            while ((i = shadowOf(input).getNextStartedActivity()) != null) {
                count[0]++;
                if (!"".equals(i.getStringExtra("type"))) {
                    typed[0] = i;
                }
            }
            return typed[0] != null && count[0] == 1;
        });
        assertNotNull("code screen not opened for " + phone, typed[0]);
        assertEquals(1, count[0]);
        return Robolectric.buildActivity(Code_Login_Activity.class, typed[0]).setup().get();
    }

    /** 在验证码页输入服务器发给这个手机号的验证码并登录 */
    static void enterCode(Code_Login_Activity screen, String code) {
        type(screen, R.id.authcode_text, code);
        screen.findViewById(R.id.authcode_login).performClick();
    }

    /** 用手机号和密码在登录页登录，直到打开主界面 */
    static void passwordLogin(String phone, String password) throws InterruptedException {
        LoginActivity login = loginScreen();
        type(login, R.id.login_account_edittext, phone);
        type(login, R.id.login_password_edittext, password);
        ((CheckBox) login.findViewById(R.id.checkBox)).setChecked(true);
        login.findViewById(R.id.login_btn).performClick();
        started(login, MainActivity.class);
    }
}
