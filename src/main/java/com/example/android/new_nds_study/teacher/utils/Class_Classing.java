package com.example.android.new_nds_study.teacher.utils;

/**
 * 是否在课中
 */
public enum Class_Classing {
    Class_begin,//课堂开始
    Class_Over//课后
}
