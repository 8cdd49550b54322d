package com.example.android.new_nds_study.course.mvp.bean;

/**
 * 老师布置的小测（QuizzesBean*Lisnner 的参数类型；没有调用方读取字段）
 */
public class QuizzesBean {
}
