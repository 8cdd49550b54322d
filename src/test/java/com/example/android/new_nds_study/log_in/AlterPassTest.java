package com.example.android.new_nds_study.log_in;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.example.android.new_nds_study.MyApp;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.log_in.activity.AlterPassActivity;
import com.example.android.new_nds_study.log_in.activity.Code_Login_Activity;
import com.example.android.new_nds_study.log_in.activity.LoginActivity;

import org.junit.Test;

/** A code-only account (scope noauth) sets its password after a code log-in; an expired token sends it back to log-in. */
public class AlterPassTest extends AccountTestBase {

    private static AlterPassActivity passwordScreen(String phone) throws Exception {
        Code_Login_Activity screen = codeScreen(phone);
        enterCode(screen, server.lastCode(phone));
        AlterPassActivity alter = next(screen, AlterPassActivity.class);
        type(alter, R.id.newpasswprd, "newpass1");
        return alter;
    }

    @Test
    public void codeOnlyAccountSetsPasswordThenLogsInWithIt() throws Exception {
        AlterPassActivity alter = passwordScreen("13900000002");
        alter.findViewById(R.id.ok_button).performClick();
        waitFor(alter::isFinishing);
        assertTrue(alter.isFinishing());
        passwordLogin("13900000002", "newpass1");
    }

    @Test
    public void expiredTokenSendsUserBackToLogIn() throws Exception {
        AlterPassActivity alter = passwordScreen("13900000003");
        server.expireToken(MyApp.sp.getString("token1", null));
        alter.findViewById(R.id.ok_button).performClick();
        Intent intent = started(alter, LoginActivity.class);
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
