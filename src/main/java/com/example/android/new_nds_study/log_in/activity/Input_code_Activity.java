/*
 * Starts code login: the user enters a phone number, must tick the agreement checkbox, and taps
 * get-code. That tap first checks the number against the login-ID endpoint through OkhttpUtil; an
 * OK reply with data sets type to "login", errcode 12008 sets "register", and either one asks
 * GetNotePresenter for a code. success() then opens Code_Login_Activity with the phone and that
 * type, or toasts some errors. Two text views hold clickable spans that open NDUserManualActivity
 * with a page url. isclick and the loading dialog stay set across the whole request chain and are
 * reset on each path that ends it.
 */
package com.example.android.new_nds_study.log_in.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.log_in.mvp.bean.NDLoginIdTestBean;
import com.example.android.new_nds_study.log_in.mvp.presenter.GetNotePresenter;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.note.mvp.bean.GetNoteBean;
import com.example.android.new_nds_study.note.mvp.view.GetNotePresenterListener;
import com.example.android.new_nds_study.okhttp.CallBackUtil;
import com.example.android.new_nds_study.okhttp.OkhttpUtil;
import com.example.android.new_nds_study.util.NetWork.LoadingUtil;
import com.example.android.new_nds_study.util.Verification;
import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Response;

public class Input_code_Activity extends AppCompatActivity implements GetNotePresenterListener {
    private static final String TAG = "Input_code_Activity";
    /**
     * Filled by ButterKnife.bind in onCreate, which is why these fields are not private.
     */
    @BindView(R.id.return_img)
    ImageView returnImg;
    @BindView(R.id.phone_text)
    EditText phoneText;
    @BindView(R.id.get_authcode)
    Button getAuthcode;

    private TextView tv_yinsi;
    private TextView tv_xieyi;
    private CheckBox checkBox;
    /**
     * Blocks get-code taps from the start of the ID check until the chain ends in onFailure, a
     * rejected ID check, or success().
     */
    private boolean isclick = true;
    private GetNotePresenter getNotePresenter;
    /**
     * Set by the ID check reply before the code request and read by success(); stays empty until a
     * check succeeds.
     */
    private String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_code_);
        // Must follow setContentView, since the bound views are looked up in the content just set.
        ButterKnife.bind(this);
        checkBox = findViewById(R.id.checkBox);

        //隐私政策跳转
        tv_yinsi = findViewById(R.id.tv_yinsi);

        //协议政策跳转
        tv_xieyi = findViewById(R.id.tv_xieyi);

        //隐私协议
        SpannableStringBuilder sbyinsi = new SpannableStringBuilder();
        //协议说明
        SpannableStringBuilder sbxieyi = new SpannableStringBuilder();

        String yinsi = getString(R.string.yinsi);
        String xieyi = getString(R.string.xieyi);

        sbyinsi.append(yinsi);
        sbxieyi.append(xieyi);

        ClickableSpan spanYinsi = new ClickableSpan() {
            // 点击事件处理
            @Override
            public void onClick(View widget) {
                // Clears the tap highlight before opening the page, then passes the target address
                // as the "url" extra.
                avoidHintColor(tv_yinsi);
                Intent intent = new Intent(Input_code_Activity.this, NDUserManualActivity.class);
                intent.putExtra("url", "https://api.study-portal.example/h5/app/privacy_policy");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Keeps the default link drawing from super and only recolours the text blue.
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_blue));
            }
        };
        //设置部分文字点击事件
        sbyinsi.setSpan(spanYinsi, 1, yinsi.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_yinsi.setText(sbyinsi);
        //设置TextView可点击
        tv_yinsi.setMovementMethod(LinkMovementMethod.getInstance());

        ClickableSpan spanXieyi = new ClickableSpan() {
            // 点击事件处理
            @Override
            public void onClick(View widget) {
                avoidHintColor(tv_xieyi);
                Intent intent = new Intent(Input_code_Activity.this, NDUserManualActivity.class);
                intent.putExtra("url", "https://api.study-portal.example/h5/app/user_agreement");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_blue));
            }
        };
        //设置部分文字点击事件
        sbxieyi.setSpan(spanXieyi, 0, xieyi.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_xieyi.setText(sbxieyi);
        //设置TextView可点击
        tv_xieyi.setMovementMethod(LinkMovementMethod.getInstance());

        getNotePresenter = new GetNotePresenter(this);
    }

    private void avoidHintColor(View view) {
        // A transparent highlight colour hides the background normally drawn over a tapped span.
        if (view instanceof TextView) {
            ((TextView) view).setHighlightColor(getResources().getColor(android.R.color.transparent));
        }
    }

    @OnClick({R.id.get_authcode, R.id.return_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_img:
                finish();
                break;
            case R.id.get_authcode:
                // Ignored while an earlier request chain is still running.
                if (isclick == false) {
                    return;
                }
                //验证有没有打钩
                if (Verification.isClick(checkBox.isChecked()) != false) {
                    String phone = phoneText.getText().toString().trim();
                    //验证手机号码规范
                    if (Verification.isPhone(phone) == false) {
                        break;
                    }
                    //接口登陆ID校验
                    netWork_loginIDTest(phoneText.getText().toString().trim());
                    //显示等待界面
                    LoadingUtil.showloading(this);
                    // Reset in success(), or when the ID check sends no code request.
                    isclick = false;
                }
                break;
        }
    }

    //网络请求，登陆ID校验
    private void netWork_loginIDTest(String phone) {
        String id_testURL = JsonURL.loginID_TestURL(phone);
        Log.i(TAG, "登陆ID校验:" + id_testURL);
        OkhttpUtil.okHttpGet(id_testURL, new CallBackUtil<NDLoginIdTestBean>() {

            @Override
            public NDLoginIdTestBean onParseResponse(Call call, Response response) {
                // Returns the parsed bean, or null when the HTTP status is not successful or
                // reading or parsing the body throws.
                if (response.isSuccessful()) {
                    try {
                        String string = response.body().string();
                        NDLoginIdTestBean ndLoginIdTestBean = new Gson().fromJson(string, NDLoginIdTestBean.class);
                        return  ndLoginIdTestBean;
                    }catch (Exception e){
                        return null;
                    }
                }
                return null;
            }

            // A failed ID check sends no code request and re-enables the button.
            @Override
            public void onFailure(Call call, Exception e) {
                isclick = true;
                LoadingUtil.dismissloading();
            }

            @Override
            public void onResponse(NDLoginIdTestBean response) {
                // Two outcomes send a code request and return with isclick still false and loading
                // still shown, leaving success() to reset them: errmsg "OK" with non-null data
                // gives "login", and errcode 12008 gives "register". Anything else, such as "OK"
                // with null data, falls through to the reset below.
                if (response.getErrmsg().equals("OK")){
                    if (response.getData() != null){
                        //获取到uid，表示登陆ID存在，用type代表是登陆
                        response.getData().getUid();
                        type = "login";
                        getNotePresenter.getNote(type, phoneText.getText().toString().trim(), Verification.device(Input_code_Activity.this));
                        return;
                    }
                }else {
                    if (response.getErrcode() == 12008){
                        //登陆ID不存在，用type代表是注册
                        type = "register";
                       getNotePresenter.getNote(type, phoneText.getText().toString().trim(), Verification.device(Input_code_Activity.this));
                        return;
                    }
                }
                isclick = true;
                LoadingUtil.dismissloading();
            }
        });
    }

    @Override
    public void success(GetNoteBean getNoteBean) {
        // Resets the guard and the dialog first, so every presenter result ends the chain.
        isclick = true;
        LoadingUtil.dismissloading();
        int errcode = getNoteBean.getErrcode();
        String errmsg = getNoteBean.getErrmsg();
        // errcode 0 opens the code-entry screen with the phone read again from the field and the
        // type chosen by the ID check.
        if (errcode == 0) {
            Intent intent = new Intent(this, Code_Login_Activity.class);
            intent.putExtra("phone", phoneText.getText().toString().trim());
            intent.putExtra("type", type);
            startActivity(intent);
        } else {
            // Only errcodes 13002 and 11003 are shown; other failures end silently.
            if (errcode == 13002) {
                Toast.makeText(this, errmsg, Toast.LENGTH_SHORT).show();
            } else if (errcode == 11003) {
                Toast.makeText(this, errmsg, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
