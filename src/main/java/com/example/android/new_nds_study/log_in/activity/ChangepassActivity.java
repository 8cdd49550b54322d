/*
 * Runs the step that sets a new password after phone verification, using the "phone" and
 * "phone_code" extras from the starting Intent. On a tap of the OK button, the trimmed entry is
 * checked and passed to ChangePassPresenter with the phone and code, and a loading indicator is
 * shown. The success callback hides the indicator, then either opens LoginActivity when errmsg is
 * "OK" or shows a verification-code error toast. An eye icon toggles masking, and a text watcher
 * enables and restyles the OK button when the trimmed length is 6 to 16.
 */
package com.example.android.new_nds_study.log_in.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.log_in.mvp.bean.SignBean;
import com.example.android.new_nds_study.log_in.mvp.presenter.ChangePassPresenter;
import com.example.android.new_nds_study.log_in.mvp.view.ChangePassPresenterListener;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;
import com.example.android.new_nds_study.util.NetWork.LoadingUtil;

public class ChangepassActivity extends AppCompatActivity implements ChangePassPresenterListener {

    private static final String TAG = "ChangepassActivity";
    private ImageView img_update_psw,mimg_eye;
    private EditText edi_new_psw;
    private TextView btn_ok_psw;
    private String newpassword;
    private String phone;
    private String phone_code;
    private ChangePassPresenter changePassPresenter;
    /**
     * True while the field is masked. Each eye tap flips it along with the icon and the
     * transformation method.
     */
    boolean isLook = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changepass_activity);

        Intent intent = getIntent();
        // Either extra is null if the caller did not put it. Both are forwarded unchanged to the
        // presenter.
        phone = intent.getStringExtra("phone");
        phone_code = intent.getStringExtra("phone_code");
        changePassPresenter = new ChangePassPresenter(this);
        Initview();

    }

    private void Initview() {
        img_update_psw = findViewById(R.id.img_update_psw);
        mimg_eye = findViewById(R.id.img_eye);
        edi_new_psw = findViewById(R.id.edi_new_psw);
        btn_ok_psw = findViewById(R.id.btn_ok_psw);

        btn_ok_psw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Trimmed, so this check agrees with the text watcher. For example, "  abcdef  "
                // becomes "abcdef", 6 characters, which is accepted and sent without the spaces.
                newpassword = edi_new_psw.getText().toString().trim();
                if (newpassword.equals("")) {
                    Toast.makeText(ChangepassActivity.this, "请输入新密码", Toast.LENGTH_SHORT).show();

                }
                // An empty entry is reported above only. The request goes out only for 6 to 16 trimmed
                // characters.
                else if (newpassword.length() < 6 || newpassword.length() > 16) {
                    Toast.makeText(ChangepassActivity.this, "请输入6-16位的密码", Toast.LENGTH_SHORT).show();


                } else {
                    // The arguments go in the order phone, new password, verification code.
                    changePassPresenter.getData(phone, newpassword, phone_code);
                    LoadingUtil.showloading(ChangepassActivity.this);
                }
            }
        });

        mimg_eye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isLook) {

                    mimg_eye.setImageDrawable(getResources().getDrawable(R.drawable.youyan));
                    HideReturnsTransformationMethod hideReturnsTransformationMethod = HideReturnsTransformationMethod.getInstance();

                    edi_new_psw.setTransformationMethod(hideReturnsTransformationMethod);
                    isLook = false;

                } else if (!isLook) {

                    mimg_eye.setImageDrawable(getResources().getDrawable(R.drawable.meiyan));
                    TransformationMethod transformationMethodmm = PasswordTransformationMethod.getInstance();
                    edi_new_psw.setTransformationMethod(transformationMethodmm);
                    isLook = true;

                }
                // The caret is moved back to the end of the text after the display mode changes.
                int index = edi_new_psw.getText().toString().length();//返回长度
                edi_new_psw.setSelection(index);

            }
        });


        img_update_psw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });
        edi_new_psw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Both ends are inclusive. A length of 6 or 16 enables the button, while 5 or 17
                // disables it. setOnClickListener has already made the button clickable, so it
                // stays clickable until the first edit.
                if (edi_new_psw.getText().toString().trim().length() >= 6 && edi_new_psw.getText().toString().trim().length() <= 16) {
                    //长度在6-16位之间时修改按钮颜色和背景颜色，并将状态改为可点击
                    btn_ok_psw.setClickable(true);
                    btn_ok_psw.setTextColor(getResources().getColor(R.color.color_yellow));
                    btn_ok_psw.setBackgroundResource(R.drawable.login_button_bg);
                } else {
                    //否则状态改为不可点击并修改按钮颜色和背景颜色
                    btn_ok_psw.setClickable(false);
                    btn_ok_psw.setTextColor(getResources().getColor(R.color.color_gray));
                    btn_ok_psw.setBackgroundResource(R.drawable.cancel_button_bg_light_color);
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


    }

    @Override
    public void success(SignBean signBean) {
        // The indicator is hidden before the errmsg is checked, so it ends on every reply.
        LoadingUtil.dismissloading();
        LogUtil.i(TAG, "打印数据---" + signBean.getErrcode() + signBean.getErrmsg());
        String errmsg = signBean.getErrmsg();
        // Every errmsg other than "OK" produces the same code-error toast, whatever text the
        // server sent.
        if (errmsg.equals("OK")) {

            Intent intent = new Intent(ChangepassActivity.this, LoginActivity.class);
            // This activity is not finished, so Back from the login screen returns here.
            startActivity(intent);

        } else {
            Toast.makeText(this, "验证码错误",  Toast.LENGTH_SHORT).show();

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the presenter created in onCreate.
        changePassPresenter.detach();
    }
}
