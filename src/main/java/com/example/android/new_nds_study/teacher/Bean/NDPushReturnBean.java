package com.example.android.new_nds_study.teacher.Bean;

/**
 * 盒子 /save 的回答
 */
public class NDPushReturnBean {
}
