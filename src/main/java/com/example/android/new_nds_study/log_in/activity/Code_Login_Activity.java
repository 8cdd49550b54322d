/*
 * Runs the second step of a login or registration by SMS code for the phone number passed in, with
 * the "type" extra choosing between LoginPresenter and RegisterPresenter. Both send an empty
 * password plus the typed code. Either result goes through getUserInfo. That method stores the
 * access token, sends a "noauth" scope to AlterPassActivity, and on "OK" saves the login through
 * NDUserTool, requests user info and posts a sticky login event. The user-info callback stores
 * profile fields in shared preferences and opens MainActivity. A 60-second countdown on the resend
 * label starts on entry and restarts after each successful resend.
 */
package com.example.android.new_nds_study.log_in.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.android.new_nds_study.MyApp;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.condition.activity.MainActivity;
import com.example.android.new_nds_study.course.mvp.bean.MessageEvent;
import com.example.android.new_nds_study.log_in.mvp.bean.LoginBean;
import com.example.android.new_nds_study.log_in.mvp.bean.UserinfoBean;
import com.example.android.new_nds_study.log_in.mvp.presenter.GetNotePresenter;
import com.example.android.new_nds_study.log_in.mvp.presenter.LoginPresenter;
import com.example.android.new_nds_study.log_in.mvp.presenter.RegisterPresenter;
import com.example.android.new_nds_study.log_in.mvp.view.LoginPresenterListener;
import com.example.android.new_nds_study.log_in.mvp.view.RegisterPresenterListener;
import com.example.android.new_nds_study.mine.mvp.view.GetTokenPresenterListener;
import com.example.android.new_nds_study.note.mvp.bean.GetNoteBean;
import com.example.android.new_nds_study.note.mvp.presenter.GetTokenPresenter;
import com.example.android.new_nds_study.note.mvp.view.GetNotePresenterListener;
import com.example.android.new_nds_study.util.CountDownTimerUtils;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;
import com.example.android.new_nds_study.util.Verification;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Three success overloads are told apart only by parameter type: LoginBean for registration,
 * UserinfoBean for user info and GetNoteBean for a resent code.
 */
public class Code_Login_Activity extends AppCompatActivity implements LoginPresenterListener, GetTokenPresenterListener, GetNotePresenterListener, RegisterPresenterListener {

    private LoginPresenter loginPresenter;
    private String phone;
    private static final String TAG = "Code_Login_Activity";
    private String type;
    private String token;
    private GetTokenPresenter getTokenPresenter;
    private String uid;
    /**
     * Left package-private so the binding class can assign these fields directly.
     */
    @BindView(R.id.return_img)
    ImageView returnImg;
    @BindView(R.id.phone_text)
    TextView phoneText;
    @BindView(R.id.authcode_text)
    EditText authcodeText;
    @BindView(R.id.authcode_login)
    Button authcodeLogin;
    private GetNotePresenter getNotePresenter;
    @BindView(R.id.code_login_ed_note)
    TextView codeLoginEdNote;
    private RegisterPresenter registerPresenter;
    /**
     * Replaced on each successful resend and cancelled in onDestroy.
     */
    private CountDownTimerUtils countDownTimerUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code__login_);
        // Must run before initview, which uses the bound views.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        type = intent.getStringExtra("type");
        Log.i(TAG, "类型: " + type);
        loginPresenter = new LoginPresenter(this);
        getTokenPresenter = new GetTokenPresenter(this);
        getNotePresenter = new GetNotePresenter(this);
        registerPresenter = new RegisterPresenter(this);
        initview();
    }

    private void initview() {

        // 60000 ms counted down in 1000 ms steps gives 60 ticks on the resend label.
        countDownTimerUtils = new CountDownTimerUtils(codeLoginEdNote, 60000, 1000);
        countDownTimerUtils.start();

        phoneText.setText("已向手机号 " + phone + " 发送了一个验证码，请在下方输入");

        returnImg.setOnClickListener(v -> finish());

        authcodeLogin.setOnClickListener(v -> {
            // Login and registration here use the code only. The password slot is always the empty
            // string.
            String password = "";
            String trim = authcodeText.getText().toString().trim();
            // TextUtils.equals accepts null, so a missing or other type makes the tap do nothing.
            if (TextUtils.equals(type, "login")) {
                loginPresenter.getData(phone, password, trim);

            } else if (TextUtils.equals(type, "register")) {
                registerPresenter.getData(phone, password, trim);

            }

        });
        codeLoginEdNote.setOnClickListener(v -> {

            Verification.isPhone(phone);
            // Requests a new code for the same type and phone, tagged with the value from
            // Verification.device.
            getNotePresenter.getNote(type, phone, Verification.device(Code_Login_Activity.this));

        });

    }

    @Override
    public void onSuccess(LoginBean loginBean) {

        getUserInfo(loginBean);

    }

    private void getUserInfo(LoginBean loginBean) {
        String errmsg = loginBean.getErrmsg();
        if (errmsg.equals("OK")) {
            ToastUtils.showShortToast(this, "登录成功");
        } else {
            ToastUtils.showShortToast(this, "验证码错误");
        }
        LogUtil.i(TAG, "开始登录");
        LoginBean.DataEntity data = loginBean.getData();
        // The token is read and saved under "token1" before the errmsg or scope is checked.
        // AlterPassActivity reads it from that key.
        token = data.getAccess_token();
        MyApp.edit.putString("token1", token).commit();

        // For a "noauth" scope, the method returns before saving under "token", fetching user info
        // or posting the event, and this screen stays open.
        if (loginBean.getData().getScope().equals("noauth")) {
            Intent intentw = new Intent(Code_Login_Activity.this, AlterPassActivity.class);
            startActivity(intentw);
            return;
        }

        if ("OK".equals(errmsg)) {
            //保存登录信息在本地
            NDUserTool.getInstance().writeLoginToFile(loginBean, this);

            LoginBean loginBean1 = NDUserTool.getInstance().getLoginBean();
            String tokens = loginBean1.getData().getAccess_token();
            Log.i("NDUSER", "token saved: " + !TextUtils.isEmpty(tokens));
            token = data.getAccess_token();
            // The same token is also written under a second key, "token", alongside "token1".
            MyApp.edit.putString("token", token).commit();
            Log.e(TAG, "token saved");
            getTokenPresenter.getData(token);

            MessageEvent messageEvent = new MessageEvent();
            messageEvent.setLogin(1);
            // Posted as sticky, so a subscriber registered later still receives login set to 1.
            EventBus.getDefault().postSticky(messageEvent);
        }
    }

    @Override
    public void success(UserinfoBean getTokenBean) {
        // The user is written to file first, then uid, avatar, tpuid_1 and nickname are each
        // committed to preferences before MainActivity opens.
        NDUserTool.getInstance().writeUserToFile(getTokenBean, this);
        uid = getTokenBean.getUid();
        MyApp.edit.putString("uid", uid).commit();
        MyApp.uid_imag.putString("uid_imag", getTokenBean.getAvatar()).commit();//头像储存
        String tpuid_1 = getTokenBean.getTpuid_1();
        MyApp.edit.putString("tpuid_1", tpuid_1).commit();
        String nickname = getTokenBean.getNickname();
        MyApp.edit.putString("nickname", nickname).commit();///名字
        Intent intent = new Intent(Code_Login_Activity.this, MainActivity.class);//首页
        startActivity(intent);
        // Finished so that Back from MainActivity does not return to the code screen.
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loginPresenter.detach();
        getTokenPresenter.detach();
        // The null check covers a destroy that happens before initview created the timer.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
    }

    @Override
    public void success(GetNoteBean getNoteBean) {

        // Only errcode 0 restarts the countdown. The old timer is cancelled first so that two
        // timers never write to the same label.
        if (getNoteBean.getErrcode() == 0) {
            if (countDownTimerUtils != null) {
                countDownTimerUtils.cancel();
            }
            countDownTimerUtils = new CountDownTimerUtils(codeLoginEdNote, 60000, 1000);
            countDownTimerUtils.start();
        }


    }

    /**
     * This callback and the four after it have empty bodies, so these outcomes give no feedback on
     * this screen.
     */
    @Override
    public void failed(String message) {

    }

    @Override
    public void adminEmpty(String message) {

    }

    @Override
    public void pwdEmpty(String message) {

    }

    @Override
    public void confrim(String message) {

    }

    @Override
    public void register(String message) {

    }

    @Override
    public void success(LoginBean loginBean) {      //新注册

        Log.i(TAG, "注册: " + loginBean.getErrmsg());
        // Only "OK" continues into getUserInfo. Any other errmsg is shown as-is in a toast.
        if (TextUtils.equals(loginBean.getErrmsg(), "OK")) {
            getUserInfo(loginBean);

        } else {
            Toast.makeText(this, loginBean.getErrmsg(), Toast.LENGTH_SHORT).show();

        }

    }
}
