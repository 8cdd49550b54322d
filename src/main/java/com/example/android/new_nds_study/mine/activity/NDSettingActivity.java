package com.example.android.new_nds_study.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.log_in.activity.LoginActivity;
import com.example.android.new_nds_study.log_in.activity.OldPassChangeActivity;
import com.example.android.new_nds_study.mine.adapter.SettingAdapter;
import com.example.android.new_nds_study.mine.face_recognition.Face_FrontActivity;

import java.util.Arrays;

/**
 * 设置：人脸识别（显示录入状态）、修改密码、退出登录、当前版本
 */
public class NDSettingActivity extends AppCompatActivity {

    private String[] mTitles = {"人脸识别", "修改密码", "退出登录", "当前版本"};
    private SettingAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ImageView mIvSettingReturn = (ImageView) findViewById(R.id.iv_setting_return);
        mIvSettingReturn.setOnClickListener(v -> finish());
        RecyclerView mSettingRecycler = (RecyclerView) findViewById(R.id.setting_recycler);
        mSettingRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SettingAdapter(Arrays.asList(mTitles), this);
        adapter.setClickListener(position -> {
            if (position == 0) {
                startActivity(new Intent(this, Face_FrontActivity.class));
            } else if (position == 1) {
                startActivity(new Intent(this, OldPassChangeActivity.class));
            } else if (position == 2) {
                startActivity(new Intent(this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            }
        });
        mSettingRecycler.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 人脸录入后回到这里，刷新状态
        adapter.notifyDataSetChanged();
    }
}
