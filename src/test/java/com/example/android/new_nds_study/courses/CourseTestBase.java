package com.example.android.new_nds_study.courses;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.example.android.new_nds_study.AppTest;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.condition.activity.MainActivity;
import com.example.android.new_nds_study.course.activity.NDInviteActivity;
import com.example.android.new_nds_study.log_in.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Course tests: log in through the launcher (小明, 10001, a student of course 11 in course.json). */
public abstract class CourseTestBase extends AppTest {

    /** Logs in and returns the main screen that the log-in starts. */
    protected MainActivity logIn(String phone, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_account_edittext)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password_edittext)).setText(password);
        ((CheckBox) login.findViewById(R.id.checkBox)).setChecked(true);
        login.findViewById(R.id.login_btn).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return start(shadowOf(login).getNextStartedActivity(), MainActivity.class);
    }

    protected MainActivity logIn() throws Exception {
        return logIn("13800000001", "123456");
    }

    /** The invitation-code screen (as the MC of a classroom opens it), the code typed into its boxes. */
    protected static NDInviteActivity enterCode(String codeType, String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NDInviteActivity.class)
                .putExtra("codeType", codeType).putExtra("isMc", true);
        NDInviteActivity invite = start(intent, NDInviteActivity.class);
        ViewGroup boxes = invite.findViewById(R.id.invite_view);
        ((EditText) boxes.getChildAt(boxes.getChildCount() - 1)).setText(code);
        return invite;
    }

    /** Asks the stand-in server directly (POST, the logged-in user's token appended). */
    protected static String serverPost(String path) throws Exception {
        String token = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path + "?token=" + token).openConnection();
        c.setRequestMethod("POST");
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
