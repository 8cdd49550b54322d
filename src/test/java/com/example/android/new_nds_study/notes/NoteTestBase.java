package com.example.android.new_nds_study.notes;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.EditText;

import com.example.android.new_nds_study.AppTest;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.log_in.activity.LoginActivity;
import com.example.android.new_nds_study.network.API;

import org.junit.Before;
import org.robolectric.Robolectric;

/** Notes tests: log in through the launcher as 小明 first; the zip host points at the stand-in server too. */
public abstract class NoteTestBase extends AppTest {

    @Before
    public void logIn() throws Exception {
        API.writezipurl(server.url());
        logIn("13800000001", "123456");
    }

    protected static void logIn(String phone, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_account_edittext)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password_edittext)).setText(password);
        ((CheckBox) login.findViewById(R.id.checkBox)).setChecked(true);
        login.findViewById(R.id.login_btn).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertNotNull(shadowOf(login).getNextStartedActivity());
    }

    /** Lets replies that nothing on screen waits for arrive. */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(25);
        }
    }

    /** Waits for the condition and fails if it never holds. */
    protected static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        waitFor(condition);
        org.junit.Assert.assertTrue(condition.getAsBoolean());
    }

    protected static String serverGetQuietly(String path) {
        try {
            return serverGet(path);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
