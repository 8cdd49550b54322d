package com.example.android.new_nds_study.log_in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;

import com.example.android.new_nds_study.AppTest;
import com.example.android.new_nds_study.MyApp;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.condition.activity.MainActivity;
import com.example.android.new_nds_study.log_in.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Log in with phone number and password, from the launcher screen, against the stand-in server. */
public class LoginTest extends AppTest {

    private LoginActivity loginWith(String phone, String password, boolean agree) throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_account_edittext)).setText(phone);
        ((EditText) activity.findViewById(R.id.login_password_edittext)).setText(password);
        ((CheckBox) activity.findViewById(R.id.checkBox)).setChecked(agree);
        activity.findViewById(R.id.login_btn).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        return activity;
    }

    @Test
    public void storedUserLogsInAndMainScreenOpens() throws Exception {
        // 记住密码（上次记下的账号勾上了它）
        RuntimeEnvironment.getApplication().getSharedPreferences("savaLogin", 0).edit().putString("userName", "x").commit();
        LoginActivity activity = loginWith("13800000001", "123456", true);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, next).setup();
        SharedPreferences mm = RuntimeEnvironment.getApplication().getSharedPreferences("mm", 0);
        assertEquals("13800000001", mm.getString("user_phone", null));
        assertFalse(mm.contains("user_psw"));
        assertTrue(activity.isFinishing());
        assertEquals("小明", NDUserTool.getInstance().getUserinfoBean().getNickname());
        assertEquals("10001", MyApp.sp.getString("uid", null));
        assertEquals(MyApp.sp.getString("token", null),
                NDUserTool.getInstance().getLoginBean().getData().getAccess_token());
        // 密码在表单里，不在地址（和日志里记下的地址）里
        String url = ShadowLog.getLogsForTag("RetrofitManager").stream().map(l -> l.msg)
                .filter(m -> m.contains("v1/users/login")).findFirst().get();
        assertFalse(url, url.contains("password"));
    }

    @Test
    public void loginIsSavedWithoutStoragePermission() throws Exception {
        // 登录和用户信息存在应用内部目录：不给存储权限也存下，重启后读得回来
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NDUserTool.getInstance().clearData();
        LoginActivity activity = loginWith("13800000001", "123456", true);
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        NDUserTool.getInstance().setLoginBean(null);
        NDUserTool.getInstance().setUserinfoBean(null);
        assertEquals(MyApp.sp.getString("token", null), NDUserTool.getInstance().readLoginInfo().getData().getAccess_token());
        assertEquals("小明", NDUserTool.getInstance().readUserInfo().getNickname());
    }

    @Test
    public void wrongPasswordShowsMessageAndStays() throws Exception {
        LoginActivity activity = loginWith("13800000001", "wrong-pw", true);
        assertEquals("该账号不存在或密码错误 ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void emptyPasswordIsCheckedBeforeAnyRequest() throws Exception {
        LoginActivity activity = loginWith("13800000001", "", true);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
