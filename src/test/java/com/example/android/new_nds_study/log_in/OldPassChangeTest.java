package com.example.android.new_nds_study.log_in;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.log_in.activity.LoginActivity;
import com.example.android.new_nds_study.log_in.activity.OldPassChangeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Change the password with the old one, after a log-in; the settings screen (Mine tab) opens it with no extras. */
public class OldPassChangeTest extends AccountTestBase {

    @Test
    public void oldPasswordIsCheckedThenNewOneWorks() throws Exception {
        passwordLogin("13900000004", "old12345");
        ShadowToast.reset();
        OldPassChangeActivity change = Robolectric.buildActivity(OldPassChangeActivity.class).setup().get();
        type(change, R.id.old_pass_edtext, "wrong123");
        type(change, R.id.new_pass_edtext, "new12345");
        change.findViewById(R.id.old_pass_ok).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("请仔细核对原密码！", ShadowToast.getTextOfLatestToast());

        type(change, R.id.old_pass_edtext, "old12345");
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife 的防连点要等主线程再放开
        change.findViewById(R.id.old_pass_ok).performClick();
        started(change, LoginActivity.class);
        assertEquals("密码修改成功，请重新登录！", ShadowToast.getTextOfLatestToast());
        passwordLogin("13900000004", "new12345");
    }
}
