package com.example.android.new_nds_study.course.mvp.bean;

/**
 * 我的课程（ApiService.getMyCoures 的返回类型；没有调用方读取字段）
 */
public class MyCoursesBean {
}
