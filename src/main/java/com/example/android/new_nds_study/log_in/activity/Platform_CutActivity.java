/*
 * Switches which platform configuration the app uses when the user types one of three names:
 * gujing, ndmooc or fjdd. As the user types, a text watcher shows a label for any known name. The
 * update button sends a known name to SwitchPlatFormPresenter. Its success() callback writes the
 * returned hosts through API.writeHost, stores link_oid, logo_small_url and ename in MyApp's
 * preferences, then goes back to LoginActivity. The restore button resets API and preferences to
 * ndmooc locally, with no request. pendingEname carries the requested name from initData() to
 * success().
 */
package com.example.android.new_nds_study.log_in.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android.new_nds_study.MyApp;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.log_in.mvp.bean.SwitchPlatFormBean;
import com.example.android.new_nds_study.log_in.mvp.presenter.SwitchPlatFormPresenter;
import com.example.android.new_nds_study.log_in.mvp.view.SwitchPlatFormPresenterListener;
import com.example.android.new_nds_study.network.API;

public class Platform_CutActivity extends AppCompatActivity implements View.OnClickListener, SwitchPlatFormPresenterListener {
    private static final String TAG = "Platform_CutActivity";
    private ImageView mIvCutReturn;
    private EditText mEdiPlatform;
    private ImageButton mIbtnClear;
    private TextView mTvCurrentPlatform;
    private Button mBtnUpdate;
    private Button mBtnOrginal;
    /**
     * Taken from the reply's organization and saved under "link_oid"; no code on this screen reads
     * it back.
     */
    private String link_oid;
    private String logo_small_url;
    /**
     * Name of the last request; success() saves it under "ename", so the preference changes only
     * when a reply is handled.
     */
    private String pendingEname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platform__cut);

        // initView also installs the text watcher through showCurrentPlatform, once per creation.
        initView();
    }

    /**
     * Any other name does nothing here. ename is stored in success(), once the server answers. Only
     * ndmooc clears logo_small_url; for the others the old value stays until success() writes a
     * new one.
     */
    private void initData() {
        // Trimmed the same way as the check in onClick, so " fjdd " passes both checks.
        String ename = mEdiPlatform.getText().toString().trim();
        Log.i(TAG, "initData: " + ename);
        // A new presenter is built for each request, with this activity as its listener.
        SwitchPlatFormPresenter switchPlatFormPresenter =
                new SwitchPlatFormPresenter(this);
        if (ename.equals("ndmooc")) {
            switchPlatFormPresenter.getData(ename);
            pendingEname = ename;
            // Passing null to putString removes the key, so the ndmooc choice drops any stored
            // logo at once.
            MyApp.edit.putString("logo_small_url", null).commit();
        } else if (ename.equals("gujing")) {
            switchPlatFormPresenter.getData(ename);
            pendingEname = ename;
        } else if (ename.equals("fjdd")) {
            switchPlatFormPresenter.getData(ename);
            pendingEname = ename;
        }
    }

    private void initView() {
        mIvCutReturn = (ImageView) findViewById(R.id.iv_cut_return);
        mEdiPlatform = (EditText) findViewById(R.id.edi_platform);
        mIbtnClear = (ImageButton) findViewById(R.id.ibtn_clear);
        mTvCurrentPlatform = (TextView) findViewById(R.id.tv_current_platform);
        mBtnUpdate = (Button) findViewById(R.id.btn_update);
        mBtnOrginal = (Button) findViewById(R.id.btn_orginal);
        mIvCutReturn.setOnClickListener(this);
        mIbtnClear.setOnClickListener(this);
        mBtnUpdate.setOnClickListener(this);
        mBtnOrginal.setOnClickListener(this);
        showCurrentPlatform();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cut_return:
                finishActivity();
                break;

            case R.id.ibtn_clear:
                // Setting empty text fires the watcher, which hides the platform label.
                mEdiPlatform.setText("");
                break;

            case R.id.btn_update:
                // Same three names that initData accepts, so reaching initData from here always
                // sends a request.
                if (mEdiPlatform.getText().toString().trim().equals("gujing") ||
                        mEdiPlatform.getText().toString().trim().equals("ndmooc") ||
                        mEdiPlatform.getText().toString().trim().equals("fjdd")) {
                    initData();
                    // The screen leaves from success(), once the hosts are written.
                } else {
                    Toast.makeText(Platform_CutActivity.this, "您输入的信息不正确", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.btn_orginal:
                //恢复成原值
                API.recoveryConfiguration();
                // Unlike update, restore writes ename and clears the logo locally; link_oid keeps
                // its old value.
                MyApp.edit.putString("ename", "ndmooc").commit();
                MyApp.edit.putString("logo_small_url", null).commit();
                Toast.makeText(Platform_CutActivity.this, "已恢复成默认配置！", Toast.LENGTH_SHORT).show();

                finishActivity();
                break;

            default:
                break;
        }
    }

    /**
     * 展示当前url配置显示
     */
    public void showCurrentPlatform() {
        // The watcher only updates the label, never the configuration. For example, "fjd" hides
        // the label and "fjdd" shows it.
        mEdiPlatform.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The emptiness check is on the untrimmed text; all-space input reaches the inner
                // else and is hidden there.
                if (!TextUtils.isEmpty(mEdiPlatform.getText().toString())) {
                    if (mEdiPlatform.getText().toString().trim().equals("gujing")) {
                        mTvCurrentPlatform.setVisibility(View.VISIBLE);
                        mTvCurrentPlatform.setText("当前配置为：新时代讲所");
                    } else if (mEdiPlatform.getText().toString().trim().equals("fjdd")) {
                        mTvCurrentPlatform.setVisibility(View.VISIBLE);
                        mTvCurrentPlatform.setText("当前配置为：智慧教室");
                    } else if (mEdiPlatform.getText().toString().trim().equals("ndmooc")) {
                        mTvCurrentPlatform.setVisibility(View.VISIBLE);
                        mTvCurrentPlatform.setText("当前配置为：新维空间站");
                    } else {
                        mTvCurrentPlatform.setVisibility(View.INVISIBLE);
                    }
                } else {
                    mTvCurrentPlatform.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 退出
     */
    public void finishActivity() {
        //new Handler：用于后台处理用于定时，延时和post到主线程中
        Handler ha = new Handler();
        // The Handler is created on the main thread, so after 500 ms LoginActivity starts there.
        // The return arrow also takes this path, so it goes to LoginActivity rather than just
        // closing.
        ha.postDelayed(() -> {
            Intent intent = new Intent(Platform_CutActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        }, 500);
    }

    @Override
    public void success(SwitchPlatFormBean switchPlatFormBean) {
        Log.i(TAG, "success: " + switchPlatFormBean.getErrmsg());
        // Hosts are written first, so the new configuration is in place before LoginActivity
        // opens.
        API.writeHost(switchPlatFormBean.getData());
        Toast.makeText(Platform_CutActivity.this, "修改成功", Toast.LENGTH_SHORT).show();

        // The empty-string concatenation turns the id into text; a null reference would become
        // "null".
        link_oid = "" + switchPlatFormBean.getData().getOrganization().getLink_oid();
        logo_small_url = switchPlatFormBean.getData().getOrganization().getLogo_small();
        Log.i(TAG, "success: " + logo_small_url);
        MyApp.edit.putString("link_oid", link_oid).commit();
        MyApp.edit.putString("logo_small_url", logo_small_url).commit();
        MyApp.edit.putString("ename", pendingEname).commit();
        finishActivity();
    }
}
