package com.example.android.new_nds_study.mine.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.course.fragment.student.YunFileFragment;

/**
 * 我的云文件：标题栏加 YunFileFragment
 */
public class NDYunFileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yun_file);
        findViewById(R.id.iv_yunfile_return).setOnClickListener(v -> finish());
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.yunfile_frame, new YunFileFragment()).commit();
        }
    }
}
