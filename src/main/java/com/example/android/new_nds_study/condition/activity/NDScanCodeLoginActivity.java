/*
 * Shows the outcome of a scan-to-login from three intent extras: client, type and errmsg. Only
 * type "1" changes the screen. If errmsg is "OK" it shows the success icon, a message naming the
 * client and the finish button. Otherwise it shows the failure icon and hides both buttons. Any
 * other type leaves the layout as inflated.
 */
package com.example.android.new_nds_study.condition.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.android.new_nds_study.R;

public class NDScanCodeLoginActivity extends AppCompatActivity {

    private static final String TAG = "NDScanCodeLoginActivity";
    private TextView mMTvTitle;
    private TextView mMTvFinish;
    private ImageView mMImageStatus;
    private TextView mMTvMessage;
    private TextView mMTvButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ndscan_code_login);
        initView();
        initData();
        initClick();

    }

    /**
     * Must run after initView, since it uses the views looked up there.
     */
    private void initClick() {
        mMTvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mMTvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    private void initData() {
        String client = getIntent().getStringExtra("client");
        String type = getIntent().getStringExtra("type");
        String errmsg = getIntent().getStringExtra("errmsg");
        Log.i(TAG, "initData: " + client + "-----" + type + "------" + errmsg);

        // Both errmsg and type must be present in the intent, because calling equals on a missing
        // extra throws NullPointerException.
        boolean status = errmsg.equals("OK") ? true : false;
        if (type.equals("1") && status) {
            mMImageStatus.setImageResource(R.drawable.recource_icon_success);
            mMTvTitle.setText("扫码登录");
            mMTvButton.setVisibility(View.GONE);
            mMTvFinish.setVisibility(View.VISIBLE);
            mMTvMessage.setText("已在" + client + "登录成功");
        } else if (type.equals("1") && !status) {
            mMImageStatus.setImageResource(R.drawable.recource_icon_defeated);
            mMTvTitle.setText("扫码登录");
            mMTvButton.setVisibility(View.GONE);
            mMTvFinish.setVisibility(View.GONE);
            mMTvMessage.setText("抱歉，登录失败");
        }
    }

    private void initView() {
        findViewById(R.id.mImageReturn).setOnClickListener(v -> finish());

        mMTvTitle = (TextView) findViewById(R.id.mTvTitle); //扫码登录
        mMTvFinish = (TextView) findViewById(R.id.mTvFinish);   //完成按钮
        mMImageStatus = (ImageView) findViewById(R.id.mImageStatus);    //图标
        mMTvMessage = (TextView) findViewById(R.id.mTvMessage); //提示信息
        mMTvButton = (TextView) findViewById(R.id.mTvButton);

    }
}
