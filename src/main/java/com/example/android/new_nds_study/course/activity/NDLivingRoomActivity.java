package com.example.android.new_nds_study.course.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * 直播间：带 unit_id、liveName、isTeacher 打开它。页面内容属于直播那一部分，尚未接入。
 */
public class NDLivingRoomActivity extends AppCompatActivity {
}
