package com.example.android.new_nds_study.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.example.android.new_nds_study.AppTest;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.condition.activity.MainActivity;
import com.example.android.new_nds_study.log_in.activity.LoginActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

/** Mine tab tests: log in through the launcher, open the main screen it starts, on its Mine tab. */
public abstract class MineTestBase extends AppTest {

    /** 小红 (users.json 10008): the Mine tab's profile, history, evaluations, certificates and faces. */
    protected static final String PHONE = "13900000008";

    /** Storage is mounted. */
    @Before
    public void storageMounted() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    protected MainActivity openMineTab(String phone, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_account_edittext)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password_edittext)).setText(password);
        ((CheckBox) login.findViewById(R.id.checkBox)).setChecked(true);
        drain(login);
        login.findViewById(R.id.login_btn).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent start = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        ((TabLayout) main.findViewById(R.id.main_tab)).getTabAt(3).select();
        waitFor(() -> main.findViewById(R.id.user_recycler) != null);
        return main;
    }

    protected MainActivity openMineTab() throws Exception {
        return openMineTab(PHONE, "123456");
    }

    /** As AppTest's, after forgetting what was started before. */
    protected static Intent clickOpens(Activity from, View view, Class<? extends Activity> cls) throws InterruptedException {
        drain(from);
        return AppTest.clickOpens(from, view, cls);
    }

    /** Forgets the activities started so far (the record is the app's, not one screen's). */
    protected static void drain(Activity any) {
        while (shadowOf(any).getNextStartedActivity() != null) {
            // skip
        }
    }
}
