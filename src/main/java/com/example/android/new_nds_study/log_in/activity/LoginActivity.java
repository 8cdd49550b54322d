/*
 * Signs a user in with account and password, and links out to registration, password recovery,
 * code login, the privacy policy and the user agreement. initView wires the widgets, and getData
 * then fills the fields from the "savaLogin" preferences. A valid login click calls
 * loginPresenter.getData. Its onSuccess callback stores the access token and asks
 * getTokenPresenter for the profile. That presenter's success callback stores uid, avatar, tpuid_1
 * and nickname, reports link_oid through updateToken, and opens MainActivity. The token field is
 * shared between these steps, so updateToken only has a real token once onSuccess has run.
 */
package com.example.android.new_nds_study.log_in.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.android.new_nds_study.MyApp;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.condition.activity.MainActivity;
import com.example.android.new_nds_study.course.mvp.bean.MessageEvent;
import com.example.android.new_nds_study.log_in.mvp.bean.LoginBean;
import com.example.android.new_nds_study.log_in.mvp.bean.UserinfoBean;
import com.example.android.new_nds_study.log_in.mvp.presenter.LoginPresenter;
import com.example.android.new_nds_study.log_in.mvp.view.LoginPresenterListener;
import com.example.android.new_nds_study.mine.mvp.view.GetTokenPresenterListener;
import com.example.android.new_nds_study.network.API;
import com.example.android.new_nds_study.network.JsonURL;
import com.example.android.new_nds_study.note.mvp.presenter.GetTokenPresenter;
import com.example.android.new_nds_study.util.Dialog.CustomDialog;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;
import com.example.android.new_nds_study.util.NetWork.LoadingUtil;
import com.example.android.new_nds_study.util.PostRequestJSON_Util;
import com.example.android.new_nds_study.util.Verification;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends AppCompatActivity implements LoginPresenterListener, GetTokenPresenterListener {
    private static final String TAG = "LoginActivity";
    private ImageView mIv_Logo;
    private TextView mTvPlatform;
    private ImageView mimg_eye;
    private EditText mlogin_psd;
    private EditText mlogin_phone;
    private TextView mLogin_btn;
    /**
     * True while the password is masked; each eye click flips it together with the transformation
     * method and icon.
     */
    boolean isLook = true; //记录眼睛状态的标识
    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the first back press always shows the toast.
     */
    long firstTime = 0L;
    private CheckBox mCheckbox;
    /**
     * Opened in getData on the "savaLogin" file; the login click uses it to save or clear the
     * remembered account and password.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences pref;
    private Intent intentw;
    private TextView tv_yinsi;
    private TextView tv_xieyi;
    private LoginPresenter loginPresenter;
    private String timezhou;
    private CheckBox checkBox;
    /**
     * These bound fields use the same ids that initView also looks up by hand, so
     * loginAccountEdittext is the same widget as mlogin_phone, loginPasswordEdittext as
     * mlogin_psd, and loginBtn as mLogin_btn.
     */
    @BindView(R.id.code_login_text)
    TextView codeLoginText;
    @BindView(R.id.login_account_edittext)
    EditText loginAccountEdittext;
    @BindView(R.id.login_password_edittext)
    EditText loginPasswordEdittext;
    @BindView(R.id.login_btn)
    TextView loginBtn;
    @BindView(R.id.login_forget_password)
    TextView loginForgetPassword;
    @BindView(R.id.login_tv_register)
    TextView loginTvRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // initView must run before getData, because getData writes into mCheckbox, mlogin_phone
        // and mlogin_psd, and the text watchers must already exist to recolour the button.
        // ButterKnife.bind comes after setContentView so the annotated fields and the @OnClick
        // handler resolve against the inflated layout.
        initView();
        ButterKnife.bind(this);
        MyApp.setTitFlag(this);
        getData();
        // Whole seconds since the epoch, so integer division drops the milliseconds: 5250 ms
        // becomes "5".
        long l = System.currentTimeMillis() / 1000L;
        timezhou = String.valueOf(l);

        // A null value means no logo address has been stored, so the bundled mipmap is shown;
        // otherwise Glide loads the stored address into the same ImageView.
        String logo_small_url = MyApp.sp.getString("logo_small_url", null);
        if (logo_small_url == null) {
            mIv_Logo.setImageResource(R.mipmap.logo);
        } else {
            Glide.with(this).load(logo_small_url).into(mIv_Logo);
        }
        // Both presenters report back to this activity, to onSuccess and success respectively;
        // onDestroy detaches them.
        loginPresenter = new LoginPresenter(this);
        getTokenPresenter = new GetTokenPresenter(this);

    }

    /**
     * 初始化view
     */
    private void initView() {
        mIv_Logo = (ImageView) findViewById(R.id.iv_logo);
        mTvPlatform = (TextView) findViewById(R.id.tv_platform);
        mimg_eye = (ImageView) findViewById(R.id.img_eye);
        mlogin_psd = (EditText) findViewById(R.id.login_password_edittext);
        mlogin_phone = (EditText) findViewById(R.id.login_account_edittext);
        mLogin_btn = (TextView) findViewById(R.id.login_btn);
        mCheckbox = (CheckBox) findViewById(R.id.checkBoxLogin);
        checkBox = (CheckBox) findViewById(R.id.checkBox);
        tv_yinsi = (TextView) findViewById(R.id.tv_yinsi);
        tv_xieyi = (TextView) findViewById(R.id.tv_xieyi);
        // Each agreement label gets one ClickableSpan over most of its text. LinkMovementMethod
        // must be set on the TextView, or taps never reach the span.
        SpannableStringBuilder sbyinsi = new SpannableStringBuilder();
        SpannableStringBuilder sbxieyi = new SpannableStringBuilder();
        final String yinsi = getString(R.string.yinsi);
        final String xieyi = getString(R.string.xieyi);
        sbyinsi.append(yinsi);
        sbxieyi.append(xieyi);
        ClickableSpan spanyinsi = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // A transparent highlight keeps the tapped link from flashing a background colour
                // before the page opens.
                avoidHintColor(tv_yinsi);
                Intent intent = new Intent(LoginActivity.this, NDUserManualActivity.class);
                intent.putExtra("url", "https://api.study-portal.example/h5/app/privacy_policy");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // super sets the default link style, and this line then replaces the colour with
                // color_blue.
                ds.setColor(getResources().getColor(R.color.color_blue));
            }
        };
        // The span runs from index 1 to the end, so the first character stays plain: for a
        // 6-character string, characters 1 to 5 are clickable.
        sbyinsi.setSpan(spanyinsi, 1, yinsi.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_yinsi.setText(sbyinsi);
        tv_yinsi.setMovementMethod(LinkMovementMethod.getInstance());
        ClickableSpan spanxieyi = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //点击用户协议跳转页面
                avoidHintColor(tv_xieyi);
                Intent intent = new Intent(LoginActivity.this, NDUserManualActivity.class);
                intent.putExtra("url", "https://api.study-portal.example/h5/app/user_agreement");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_blue));
            }
        };
        // This span runs from index 0 up to but not including the last character: for a
        // 6-character string, characters 0 to 4 are clickable.
        sbxieyi.setSpan(spanxieyi, 0, xieyi.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_xieyi.setText(sbxieyi);
        tv_xieyi.setMovementMethod(LinkMovementMethod.getInstance());
        //点击小眼睛的监听
        mimg_eye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //改变为true，时显示密码
                if (isLook) {
                    //登录界面得EditText得密码明文显示
                    mimg_eye.setImageDrawable(getResources().getDrawable(R.drawable.youyan));
                    // HideReturnsTransformationMethod shows the text in clear form, and
                    // PasswordTransformationMethod below masks it again.
                    HideReturnsTransformationMethod method1 = HideReturnsTransformationMethod.getInstance();
                    mlogin_psd.setTransformationMethod(method1);
                    isLook = false;
                } else if (!isLook) {
                    mimg_eye.setImageDrawable(getResources().getDrawable(R.drawable.meiyan));
                    TransformationMethod method = PasswordTransformationMethod.getInstance();
                    mlogin_psd.setTransformationMethod(method);
                    isLook = true;
                }
                //重新设置下光标位置
                int index = mlogin_psd.getText().toString().length();
                mlogin_psd.setSelection(index);
            }
        });
        // Both watchers apply the same rule on every edit. The button turns active only when the
        // trimmed account and password are each 6 to 16 characters and the agreement box is
        // ticked. Example: account "13800138000" (11) with password "abc12" (5) stays gray, and
        // one more password character turns it yellow.
        mlogin_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //账号和密码都在6到16位之间且已勾选协议时，就把按钮颜色转变
                if (mlogin_psd.getText().toString().trim().length() >= 6 &&
                        mlogin_psd.getText().toString().trim().length() <= 16
                        && mlogin_phone.getText().toString().trim().length() >= 6
                        && mlogin_phone.getText().toString().trim().length() <= 16
                        && checkBox.isChecked()) {
                    mLogin_btn.setTextColor(getResources().getColor(R.color.color_yellow));
                    mLogin_btn.setBackgroundResource(R.drawable.login_button_bg);
                } else {
                    mLogin_btn.setTextColor(getResources().getColor(R.color.color_gray));
                    mLogin_btn.setBackgroundResource(R.drawable.cancel_button_bg_light_color);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mlogin_psd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //账号和密码都在6到16位之间且已勾选协议时，就把按钮颜色转变
                if (mlogin_psd.getText().toString().trim().length() >= 6 &&
                        mlogin_psd.getText().toString().trim().length() <= 16
                        && mlogin_phone.getText().toString().trim().length() >= 6
                        && mlogin_phone.getText().toString().trim().length() <= 16
                        && checkBox.isChecked()) {
                    mLogin_btn.setTextColor(getResources().getColor(R.color.color_yellow));
                    mLogin_btn.setBackgroundResource(R.drawable.login_button_bg);
                } else {
                    mLogin_btn.setTextColor(getResources().getColor(R.color.color_gray));
                    mLogin_btn.setBackgroundResource(R.drawable.cancel_button_bg_light_color);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mTvPlatform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //平台选择
                Intent loginplatform = new Intent(LoginActivity.this, Platform_CutActivity.class);
                startActivity(loginplatform);
            }
        });
        mIv_Logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Ticking or unticking the agreement fires no text watcher, so the same rule is
        // re-evaluated here. It only changes the button's look; the login click runs its own
        // checks.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean clickok = checkBox.isChecked();
                if (mlogin_psd.getText().toString().trim().length() >= 6 &&
                        mlogin_psd.getText().toString().trim().length() <= 16
                        && mlogin_phone.getText().toString().trim().length() >= 6
                        && mlogin_phone.getText().toString().trim().length() <= 16
                        && clickok) {
                    mLogin_btn.setTextColor(getResources().getColor(R.color.color_yellow));
                    mLogin_btn.setBackgroundResource(R.drawable.login_button_bg);
                } else {
                    mLogin_btn.setTextColor(getResources().getColor(R.color.color_gray));
                    mLogin_btn.setBackgroundResource(R.drawable.cancel_button_bg_light_color);
                }
            }
        });
    }

    /**
     * Views that are not TextViews are ignored.
     */
    private void avoidHintColor(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setHighlightColor(getResources().getColor(android.R.color.transparent));
        }
    }

    /**
     * 切換平台
     */
    private void platform() {
        final CustomDialog customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.setTitle("APP环境切换");
        boolean isrelease = API.Isrelease();
        if (isrelease == true) {
            customDialog.setMsg("当前环境为正式环境，确定要切换到测试环境么？");
        } else {
            customDialog.setMsg("当前环境为测试环境，确定要切换到正式环境么？");
        }
        customDialog.setOnNegateListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        customDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean stage = API.Isrelease();
                if (stage) {
                    API.setIsrelease();
                    customDialog.dismiss();
                } else {
                    API.setIsrelease();
                    customDialog.dismiss();
                }
            }
        });
        customDialog.show();
    }

    /**
     * An empty stored userName, which is also the default when the key is missing, means nothing
     * was remembered, so the remember box is cleared.
     */
    private void getData() {
        pref = getSharedPreferences("savaLogin", MODE_PRIVATE);
        editor = pref.edit();
        String userName = pref.getString("userName", "");
        String userPass = pref.getString("userPass", "");
        if (userName.equals("")) {
            mCheckbox.setChecked(false);
        } else {
            mCheckbox.setChecked(true);
            // These setText calls fire the watchers added in initView, so the button colour
            // already reflects the restored values.
            mlogin_phone.setText(userName);
            mlogin_psd.setText(userPass);
        }
    }

    @OnClick({R.id.code_login_text, R.id.login_tv_register,
            R.id.login_forget_password, R.id.login_btn})
    public void onClick(View view) {
        // Every id listed in @OnClick above is handled here; the first three only start another
        // activity.
        switch (view.getId()) {
            case R.id.code_login_text:
                //验证码登录
                Intent inputIntent = new Intent(this, Input_code_Activity.class);
                startActivity(inputIntent);
                break;
            case R.id.login_tv_register://注册
                Intent intent = new Intent(this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.login_forget_password://忘记密码
                intentw = new Intent(LoginActivity.this,ForgetPasswordActivity.class);
                startActivity(intentw);
                break;
            case R.id.login_btn://登录
                //拿到手机号
                final String loginid = loginAccountEdittext.getText().toString().trim();
                //拿到密码
                final String password = loginPasswordEdittext.getText().toString().trim();

                //记住密码
                if (mCheckbox.isChecked()) {
                    //把登录的用户名和密码存入sp中
                    editor.putString("userName", loginid);
                    editor.putString("userPass", password);
                    // commit writes synchronously, so the values are on disk before the request
                    // starts.
                    editor.commit();
                } else {
                    editor.remove("userPass");
                    editor.remove("userName");
                    editor.commit();
                }
                // The request is sent only when all three Verification checks pass: account
                // format, password format and agreement ticked. Otherwise this branch does nothing
                // more.
                if (Verification.isUserName(loginid) && Verification.isPassWord(password) && Verification.isClick(checkBox.isChecked())) {
                    Log.i(TAG, "onClick: " + loginid);
                    // Password login sends an empty phone code; code login is handled by
                    // Input_code_Activity.
                    String phone_code = "";
                    loginPresenter.getData(loginid, password, phone_code);
                    // The loading indicator stays up until onSuccess or success dismisses it.
                    LoadingUtil.showloading(LoginActivity.this);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String ename = MyApp.sp.getString("ename", null);
        Log.i(TAG, "OnResume:ename: " + ename);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two back presses within 2000 ms exit the app. Example: a press at 10000 with firstTime 0
        // gives 10000, which is over 2000, so the toast shows and firstTime becomes 10000. A press
        // at 11500 gives 1500, so MyApp.exit runs. Any other key falls through to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {//如果两次按键时间间隔大于2秒，则不退出
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = secondTime;//更新firstTime
                return true;
            } else {//两次按键小于2秒时，退出应用
                MyApp.exit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Set in success from the profile and reused only for logging and the stored "uid" value.
     */
    private String uid;

    @Override
    public void success(UserinfoBean getTokenBean) throws NoSuchAlgorithmException {
        LoadingUtil.dismissloading();
        if (getTokenBean.getFaces() == null) {
            Log.i(TAG, "success: getTokenBean == null");
        }
        //uid,tpuids,nickname
        NDUserTool.getInstance().writeUserToFile(getTokenBean
                , LoginActivity.this);
        //拿uid
        Log.i("dxszxzdd", String.valueOf(getTokenBean.getNickname()));
        uid = getTokenBean.getUid();
        LogUtil.i(TAG, "uid是" + uid);
        // 个人信息
        MyApp.edit.putString("uid", uid).commit();
        //拿头像
        MyApp.uid_imag.putString("uid_imag", getTokenBean.getAvatar()).commit();
        //拿tpuids;
        String tpuid_1 = getTokenBean.getTpuid_1();
        LogUtil.i(TAG, "tpuid_1是" + tpuid_1);
        MyApp.edit.putString("tpuid_1", tpuid_1).commit();
        //拿nickname
        String nickname = getTokenBean.getNickname();
        LogUtil.i(TAG, "nickname是" + nickname);
        MyApp.edit.putString("nickname", nickname).commit();
        //拿link_id
        link_oid = MyApp.sp.getString("link_oid", null);
        Log.i(TAG, "onCreate: " + link_oid);
        //上传分享用户
        if (link_oid != null) {
            updateToken(link_oid);
        } else {
            updateToken("1");
        }
        Intent intentlogin = new Intent(LoginActivity.this, MainActivity.class);
        // The credentials travel to MainActivity only when "remember" is ticked; otherwise the
        // extras are absent.
        if (mCheckbox.isChecked()) {
            intentlogin.putExtra("user_phone", loginAccountEdittext.getText().toString().trim());
            intentlogin.putExtra("user_psw", loginPasswordEdittext.getText().toString().trim());
        }

        startActivity(intentlogin);
        // Finishing removes the login screen from the back stack, so back from MainActivity does
        // not return here.
        LoginActivity.this.finish();

    }

    //声明GetTokenPresenter
    private GetTokenPresenter getTokenPresenter;
    private String token;
    private String link_oid;

    @Override
    public void onSuccess(LoginBean loginBean) {
        String errmsg = loginBean.getErrmsg();
        LogUtil.i(TAG, "errmsg:::" + errmsg);
        LogUtil.i(TAG, "errmsg:::" + loginBean.toString());
        if (errmsg.equals("OK")) {
            //隐藏loading
            LoadingUtil.dismissloading();
            ToastUtils.showShortToast(LoginActivity.this, "登录成功");
        } else {
            LoadingUtil.dismissloading();
            ToastUtils.showShortToast(LoginActivity.this, "该账号不存在或密码错误 ");
            if (loginBean.getData() == null) {
                return;
            }
        }
        LogUtil.i(TAG, "開始登陸");
        LoginBean.DataEntity data = loginBean.getData();
        // The token field set here is later read by updateToken when success runs.
        token = data.getAccess_token();
        MyApp.edit.putString("token1", token).commit();
        //验证登录
        String scope = loginBean.getData().getScope();
        // A "noauth" scope sends the user to AlterPassActivity and skips the profile fetch. The
        // profile path runs only when the scope differs and errmsg is "OK".
        if (scope.equals("noauth")) {
            //进到未验证过测界面
            LogUtil.i(TAG, "scope++++111" + scope);
            Intent intentw = new Intent(LoginActivity.this, AlterPassActivity.class);
            startActivity(intentw);
        } else if ("OK".equals(errmsg)) {
            //登录数据写入NDUserTool
            NDUserTool.getInstance().writeLoginToFile(loginBean, this);
            // Read back from NDUserTool right after writing; only whether it is non-null is
            // logged.
            String NDUSER = NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
            Log.i("NDUSER", "access token stored: " + (NDUSER != null));
            String tokens = data.getAccess_token();

            MyApp.edit.putString("token", tokens).commit();
            Log.e(TAG, "token saved");
            //需要用token来获取个人信息
            getTokenPresenter.getData(tokens);
            MessageEvent messageEvent = new MessageEvent();
            messageEvent.setLogin(1);
            // postSticky keeps the event, so subscribers that register later still receive login =
            // 1.
            EventBus.getDefault().postSticky(messageEvent);

        }
    }


    /*
     * 用当前token上传link_oid，作为organization的oid
     * */
    public void updateToken(String link_oid) {
        // The access token is appended to the end of the endpoint path, so this depends on
        // onSuccess having set token first.
        String update_token_url = API.accounturl() + JsonURL.updateToken_URL() + token;
        Log.i(TAG, "updateToken: " + API.accounturl() + JsonURL.updateToken_URL());
        Map<String, String> maps = new HashMap<>();
        maps.put("oid", link_oid);
        // The body nests the id one level deep, as organization → oid → link_oid.
        Map<Object, Object> map = new HashMap<>();
        map.put("organization", maps);
        Log.i(TAG, "updateToken: " + map);
        // The reply is only logged. success starts MainActivity without waiting for this call, so
        // its outcome does not affect navigation.
        PostRequestJSON_Util.getInstance().postJson(update_token_url, map, new PostRequestJSON_Util.setResponseListener() {
            @Override
            public void onSuccessful(Response response) {
                String errmsg = null;
                try {
                    // The body can be read once; an IOException is printed and errmsg stays null.
                    errmsg = response.body().string();
                    Log.i(TAG, "onSuccessful: " + errmsg);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailers(String str) {
                Log.i(TAG, "onFailers: " + str);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching both presenters on destroy stops their callbacks from reaching a finished
        // activity.
        loginPresenter.detach();
        getTokenPresenter.detach();
    }
}
