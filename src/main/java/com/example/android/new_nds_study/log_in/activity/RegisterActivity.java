package com.example.android.new_nds_study.log_in.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android.new_nds_study.MyApp;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.log_in.mvp.bean.LoginBean;
import com.example.android.new_nds_study.log_in.mvp.presenter.GetNotePresenter;
import com.example.android.new_nds_study.log_in.mvp.presenter.RegisterPresenter;
import com.example.android.new_nds_study.log_in.mvp.view.RegisterPresenterListener;
import com.example.android.new_nds_study.note.mvp.bean.GetNoteBean;
import com.example.android.new_nds_study.note.mvp.view.GetNotePresenterListener;
import com.example.android.new_nds_study.util.CountDownTimerUtils;
import com.example.android.new_nds_study.util.NetWork.LoadingUtil;
import com.example.android.new_nds_study.util.Verification;

/**
 * 注册界面：手机号 + 验证码 + 密码
 */
public class RegisterActivity extends AppCompatActivity implements RegisterPresenterListener, GetNotePresenterListener {

    private EditText edphone, note, password, confirm;
    private TextView getnote;
    private RegisterPresenter registerPresenter;
    private GetNotePresenter getNotePresenter;
    private CountDownTimerUtils countDownTimerUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        MyApp.setTitFlag(this);
        registerPresenter = new RegisterPresenter(this);
        getNotePresenter = new GetNotePresenter(this);
        ImageView back = findViewById(R.id.register_return);
        edphone = findViewById(R.id.register_phone);
        note = findViewById(R.id.register_note);
        getnote = findViewById(R.id.register_getnote);
        password = findViewById(R.id.register_password);
        confirm = findViewById(R.id.register_confirm_password);
        Button register = findViewById(R.id.register_btn);
        back.setOnClickListener(v -> finish());
        //获取注册验证码
        getnote.setOnClickListener(v -> {
            String phone = edphone.getText().toString().trim();
            if (Verification.isPhone(phone)) {
                getNotePresenter.getNote("register", phone, Verification.device(this));
                LoadingUtil.showloading(this);
            }
        });
        register.setOnClickListener(v -> {
            String phone = edphone.getText().toString().trim();
            String code = note.getText().toString().trim();
            String pwd = password.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                adminEmpty("请输入手机号");
            } else if (TextUtils.isEmpty(code)) {
                register("请输入验证码");
            } else if (TextUtils.isEmpty(pwd)) {
                pwdEmpty("请输入密码");
            } else if (!pwd.equals(confirm.getText().toString().trim())) {
                confrim("两次输入的密码不一致");
            } else if (Verification.isPhone(phone) && Verification.isPassWord(pwd)) {
                registerPresenter.getData(phone, pwd, code);
                LoadingUtil.showloading(this);
            }
        });
    }

    @Override
    public void success(GetNoteBean getNoteBean) {
        LoadingUtil.dismissloading();
        if ("OK".equals(getNoteBean.getErrmsg())) {
            if (countDownTimerUtils != null) {
                countDownTimerUtils.cancel();
            }
            countDownTimerUtils = new CountDownTimerUtils(getnote, 60000, 1000);
            countDownTimerUtils.start();
        } else {
            failed(getNoteBean.getErrmsg());
        }
    }

    @Override
    public void success(LoginBean mLoginBean) {
        LoadingUtil.dismissloading();
        if ("OK".equals(mLoginBean.getErrmsg())) {
            //注册成功，回到登录界面用新账号登录
            Toast.makeText(this, "注册成功", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            failed(mLoginBean.getErrmsg());
        }
    }

    @Override
    public void adminEmpty(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void pwdEmpty(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void confrim(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void register(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void failed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        registerPresenter.detach();
        getNotePresenter.detach();
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
    }
}
