/*
 * Runs the screen where a user sets a new password using the access token stored under "token1",
 * which Code_Login_Activity writes before opening this screen for a "noauth" scope. On a tap of
 * the OK button, the entry is checked and sent to AlterPresenter with the token, and a loading
 * indicator is shown. The presenter's success callback hides the indicator and closes the screen
 * only when the reply's errmsg is "OK". An eye icon switches the field between masked and plain
 * text. A text watcher restyles the OK button and enables or disables it by trimmed length.
 */
package com.example.android.new_nds_study.log_in.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android.new_nds_study.MyApp;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.log_in.mvp.bean.AlterBean;
import com.example.android.new_nds_study.log_in.mvp.presenter.AlterPresenter;
import com.example.android.new_nds_study.log_in.mvp.view.AlterPresenterListener;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;
import com.example.android.new_nds_study.util.NetWork.LoadingUtil;

public class AlterPassActivity extends AppCompatActivity implements AlterPresenterListener {

    private ImageView alterreturn;
    private EditText newpass;
    private String newpassword;
    private AlterPresenter alterPresenter;
    private TextView buttonok;
    private static final String TAG = "AlterPassActivity";
    private String token;
    private ImageView mimg_eye;
    /**
     * True while the field is masked. Each tap on the eye flips it, so the icon and the
     * transformation method stay in step.
     */
    boolean isLook = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.i("eeeeee==","z走");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_pass);
        // Created before initview because the OK handler uses it. It is detached again in
        // onDestroy.
        alterPresenter = new AlterPresenter(this);
        initview();
    }

    private void initview() {
        alterreturn = findViewById(R.id.alterreturn);
        newpass = findViewById(R.id.newpasswprd);
        buttonok = findViewById(R.id.ok_button);
        mimg_eye = findViewById(R.id.img_eye);

        // Stays null when no "token1" entry exists and is passed on unchanged.
        token = MyApp.sp.getString("token1", null);
        Log.i(TAG, "initview");



        alterreturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        buttonok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This check uses the raw length, while the text watcher trims, so the two can
                // disagree. For example, "abc" followed by three spaces is 6 characters here but 3
                // once trimmed.
                newpassword = newpass.getText().toString();

                LogUtil.i("1111111111","qwqww");
                if (newpassword.equals("")) {
                    Toast.makeText(AlterPassActivity.this, "请输入新密码", Toast.LENGTH_SHORT).show();

                }
                // An empty entry is handled above and does not reach this check. getData is reached only
                // for 6 to 16 characters, counted without trimming.
                else if (newpassword.length() < 6 || newpassword.length() > 16) {
                    Toast.makeText(AlterPassActivity.this, "请输入6-16位的密码", Toast.LENGTH_SHORT).show();


                } else {

                    // The same string goes into both password positions. The loading indicator is
                    // shown after the request is issued and is hidden in success.
                    alterPresenter.getData(newpassword, newpassword, token);
                    LoadingUtil.showloading(AlterPassActivity.this);


                }
            }
        });

        mimg_eye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLook) {

                    mimg_eye.setImageDrawable(getResources().getDrawable(R.drawable.youyan));
                    HideReturnsTransformationMethod hideReturnsTransformationMethod = HideReturnsTransformationMethod.getInstance();

                    newpass.setTransformationMethod(hideReturnsTransformationMethod);
                    isLook = false;

                } else if (!isLook) {

                     mimg_eye.setImageDrawable(getResources().getDrawable(R.drawable.meiyan));
                    TransformationMethod transformationMethodmm = PasswordTransformationMethod.getInstance();
                    newpass.setTransformationMethod(transformationMethodmm);
                    isLook = true;

                }
                // Changing the transformation method can move the caret. Setting the selection to
                // the full length puts it back at the end. For example, 8 characters puts the
                // caret at index 8.
                int index = newpass.getText().toString().length();//返回长度
                newpass.setSelection(index);
            }
        });


        newpass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // setClickable(false) only takes effect once text has changed. setOnClickListener
                // makes the button clickable, so before any typing a tap still runs the OK
                // handler's own checks.
                if (newpass.getText().toString().trim().length() >= 6 && newpass.getText().toString().trim().length() <= 16) {
                    //长度在6-16位之间时修改按钮颜色和背景颜色，并将状态改为可点击
                    buttonok.setClickable(true);
                    buttonok.setTextColor(getResources().getColor(R.color.color_yellow));
                    buttonok.setBackgroundResource(R.drawable.login_button_bg);
                } else {
                    //否则状态改为不可点击并修改按钮颜色和背景颜色
                    buttonok.setClickable(false);
                    buttonok.setTextColor(getResources().getColor(R.color.color_gray));
                    buttonok.setBackgroundResource(R.drawable.cancel_button_bg_light_color);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public void success(AlterBean alterBean) {
        // Hidden first, so the indicator ends whatever the reply says.
        LoadingUtil.dismissloading();
        String errmsg = alterBean.getErrmsg();
        Log.i("111111","");
        // Any other errmsg leaves the screen open with no message shown.
        if (errmsg.equals("OK")) {

            finish();


        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the presenter created in onCreate.
        alterPresenter.detach();
    }
}
