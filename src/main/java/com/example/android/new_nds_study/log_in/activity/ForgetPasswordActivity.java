/*
 * Runs the forgot-password screen: the user types a phone number, taps the get-code label to have
 * GetNotePresenter request a verification code with type "resetpwd", and then taps next to pass
 * the phone and code on to ChangepassActivity. Text watchers on the two fields restyle the
 * get-code label and the next button as they fill or empty. The presenter reports back through
 * success(), which re-enables requests, shows server errors and starts a 60-second countdown on
 * the label. isclick keeps a second request from starting before success() runs, and onDestroy
 * detaches the presenter and cancels the countdown.
 */
package com.example.android.new_nds_study.log_in.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android.new_nds_study.MyApp;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.log_in.mvp.presenter.GetNotePresenter;
import com.example.android.new_nds_study.note.mvp.bean.GetNoteBean;
import com.example.android.new_nds_study.note.mvp.view.GetNotePresenterListener;
import com.example.android.new_nds_study.util.CountDownTimerUtils;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;
import com.example.android.new_nds_study.util.NetWork.LoadingUtil;
import com.example.android.new_nds_study.util.Verification;

/**
 * 忘记密码界面
 */
public class ForgetPasswordActivity extends AppCompatActivity implements GetNotePresenterListener{

    private ImageView loginimg;
    private TextView getnote;
    private Button fornext;
    private EditText note,edphone;
    private String errmsg;
    /**
     * Request type passed to the presenter by patternstr(); this screen always sends "resetpwd".
     */
    String type = "resetpwd";
    /**
     * False from the moment a code request is sent until success() runs; while false, taps on the
     * get-code label are ignored.
     */
    private boolean isclick = true;
    private GetNotePresenter getNotePresenter;
    /**
     * Null until the first successful code request, and replaced on each later one.
     */
    private CountDownTimerUtils mCountDownTimerUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        MyApp.setTitFlag(ForgetPasswordActivity.this);
        // Built with this activity as its listener, so results arrive in success(); detached in
        // onDestroy.
        getNotePresenter = new GetNotePresenter(this);
        initview();
    }

    private void initview() {
        note = findViewById(R.id.forget_note);
        edphone = findViewById(R.id.forget_ed_phone);
        loginimg = findViewById(R.id.forget_login);
        getnote = findViewById(R.id.forget_tv_getnote);
        fornext = findViewById(R.id.forget_next);
        loginimg.setOnClickListener(v -> {
            finish();
        });
        //点击下一步到修改密码界面
        fornext.setOnClickListener(view -> {
            // Next does nothing unless the phone passes Verification.isPhone and the code field is
            // non-empty; the values passed on are trimmed.
            boolean isPhone = Verification.isPhone(edphone.getText().toString().trim());
            if (isPhone && !TextUtils.isEmpty(note.getText().toString())){
                String phone = edphone.getText().toString().trim();
                String phone_code = note.getText().toString().trim();
                Intent intent = new Intent(this,ChangepassActivity.class);
                intent.putExtra("phone",phone);//手机号
                intent.putExtra("phone_code",phone_code);//验证码
                startActivity(intent);
            }
        });
        //验证手机号
        edphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An empty phone greys the label and makes it unclickable; any text makes it gold
                // and clickable again, which also lifts the block set in success() for an unknown
                // number.
                if (edphone.getText().toString().trim().equals("")){
                    getnote.setTextColor(Color.parseColor("#B5B5B5"));
                    getnote.setClickable(false);
                }else {
                    getnote.setTextColor(Color.parseColor("#FFD700"));
                    getnote.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //下一步输入框
        note.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Only changes how the next button looks, and runs only on edits to the code
                // field; the next click handler does its own check.
                if (!edphone.getText().toString().trim().equals("") &&
                        !note.getText().toString().trim().equals("")){
                    fornext.setTextColor(getResources().getColor(R.color.color_yellow));
                    fornext.setBackgroundResource(R.drawable.login_button_bg);
                }else {
                    fornext.setTextColor(getResources().getColor(R.color.color_gray));
                    fornext.setBackgroundResource(R.drawable.cancel_button_bg_light_color);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //点击获取验证码
        getnote.setOnClickListener(v -> {
            // Ignore taps while a code request is still pending or the phone is invalid.
            if (isclick == false || !Verification.isPhone(edphone.getText().toString())){
                return;
            }
          // Sent before isclick is cleared; both run on the UI thread, so no second tap can land
          // between them.
          patternstr(type);
          isclick = false;
        });
    }

    //对获取验证码的过程进行封装
    private void patternstr(String type) {
        //获取输入的手机号
        String phone = edphone.getText().toString();
        //测试手机号
        Verification.isPhone(phone);
        //打印请求参数
        LogUtil.i("aaa","参数"+phone);
        // Asynchronous; the result comes later through success(), so the loading dialog is shown
        // after dispatch and closed there.
        getNotePresenter.getNote(type,phone, Verification.device(this));
        //显示等待界面
        LoadingUtil.showloading(this);
    }

    //发送验证码
    @Override
    public void success(GetNoteBean getNoteBean) {
        //返回成功就消除等待框
        LoadingUtil.dismissloading();
        // Reset first, so every response, error or not, allows a new request.
        isclick = true;
        LogUtil.i("详细信息",getNoteBean.getErrmsg());
        errmsg = getNoteBean.getErrmsg();
        if (!errmsg.equals("OK")){
            Verification.isPhone(edphone.getText().toString());
            // An unknown number disables the label and toasts the message; editing the phone field
            // re-enables it.
            if (errmsg.equals("手机号码不存在")){
                getnote.setClickable(false);
                Toast.makeText(this, errmsg, Toast.LENGTH_SHORT).show();
            }
        }
        if (errmsg.equals("OK")) {
            //验证码发送成功，按钮文字变成60倒计时
            //第一个参数是需要操作的控件，第二个参数是总的时间，第三个是间隔时间
            if (mCountDownTimerUtils != null) {
                mCountDownTimerUtils.cancel();
            }
            // 60000 ms in total with 1000 ms ticks gives 60 updates to the label.
            mCountDownTimerUtils = new CountDownTimerUtils(getnote, 60000, 1000);
            mCountDownTimerUtils.start();
        } else {
            // Only errcodes 13002 and 11003 toast here; any other non-OK reply is shown only if it
            // is the unknown-number message above.
            if (getNoteBean.getErrcode() == 13002){
                Toast.makeText(this, errmsg, Toast.LENGTH_SHORT).show();
            }else if (getNoteBean.getErrcode() == 11003){
                Toast.makeText(this, errmsg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter and stops any running countdown as the screen goes away; the
        // timer is still null if no code was ever sent.
        getNotePresenter.detach();
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
    }
}
