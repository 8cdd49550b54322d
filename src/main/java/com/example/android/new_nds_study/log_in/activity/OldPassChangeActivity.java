/*
 * Lets a signed-in user change their password by typing the old and new one. ButterKnife binds the
 * views and sends the three clicks to onViewClicked. The confirm click passes the trimmed text and
 * the access token to AlterPresenter. The reply comes back through success(): errcode 0 sends the
 * user to LoginActivity to sign in again, and any other code shows a hint to recheck the old
 * password. onCreate must run before any click, because it creates the presenter and reads the
 * token.
 */
package com.example.android.new_nds_study.log_in.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.android.new_nds_study.MyApp;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.UserInfo.NDUserTool;
import com.example.android.new_nds_study.log_in.mvp.bean.AlterBean;
import com.example.android.new_nds_study.log_in.mvp.presenter.AlterPresenter;
import com.example.android.new_nds_study.log_in.mvp.view.AlterPresenterListener;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;
import com.example.android.new_nds_study.util.Log_Toas.ToastUtils;

public class OldPassChangeActivity extends AppCompatActivity implements AlterPresenterListener{
    private static final String TAG="OldPassChangeActivity";
    @BindView(R.id.return_img)
    ImageView returnImg;
    @BindView(R.id.old_pass_edtext)
    EditText oldPassEdtext;
    @BindView(R.id.new_pass_edtext)
    EditText newPassEdtext;
    @BindView(R.id.old_pass_ok)
    Button oldPassOk;
    @BindView(R.id.phone_code_change_text)
    TextView phoneCodeChangeText;
    private String token;
    private String access_token;
    private AlterPresenter alterPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_pass_change);
        // Must come after setContentView and before any bound field is used; it also wires the
        // three click targets to onViewClicked.
        ButterKnife.bind(this);
        // The activity passes itself as the listener, so the presenter's result arrives in
        // success().
        alterPresenter=new AlterPresenter(this);
        token= MyApp.sp.getString("token1",null);
        // Read once, so a login must already be stored: the chain dereferences the login bean and
        // its data with no null checks.
        access_token= NDUserTool.getInstance().getLoginBean().getData().getAccess_token();
        // Only whether each token exists is logged, never its value.
        LogUtil.i(TAG,"token present:::"+(token!=null)+"  ;;;;;access_token present::::"+(access_token!=null));
    }

    @OnClick({R.id.return_img, R.id.old_pass_ok,R.id.phone_code_change_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_img:
                finish();
                break;
            case R.id.old_pass_ok:
                // Trimming drops outer spaces, but empty fields are still sent on to the presenter
                // unchanged.
                String oldpass=oldPassEdtext.getText().toString().trim();
                String newpass=newPassEdtext.getText().toString().trim();
                LogUtil.i(TAG,"password change requested");
                // Sends the access_token captured in onCreate; the "token1" value is not passed
                // here.
                alterPresenter.getData(oldpass,newpass,access_token);
                break;
            case R.id.phone_code_change_text:
                // The link leads to the forgot-password flow for users who don't know the old
                // password.
                Intent intent=new Intent(OldPassChangeActivity.this, ForgetPasswordActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void success(AlterBean alterBean) {
        LogUtil.i(TAG,""+alterBean.getErrcode());
        LogUtil.i(TAG,alterBean.getErrmsg());
        int errCode=alterBean.getErrcode();
        // Only errcode 0 counts as success; any other code is shown as a wrong old password. On
        // success LoginActivity opens and this activity is finished.
        if (errCode==0){
            ToastUtils.showShort(this,"密码修改成功，请重新登录！");
            Intent intent=new Intent(OldPassChangeActivity.this,LoginActivity.class);
            startActivity(intent);
            finish();
        }else {
            ToastUtils.showShort(this,"请仔细核对原密码！");
        }

    }
}
