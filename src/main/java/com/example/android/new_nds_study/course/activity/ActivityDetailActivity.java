package com.example.android.new_nds_study.course.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * 单元（活动）详情页：列表行带 unit_id、lives 打开它。页面内容属于活动页那一部分，尚未接入。
 */
public class ActivityDetailActivity extends AppCompatActivity {
}
