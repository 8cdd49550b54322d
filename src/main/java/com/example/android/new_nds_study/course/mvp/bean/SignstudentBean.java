package com.example.android.new_nds_study.course.mvp.bean;

/**
 * 签到成绩 v1/units/{unit_id}/signin/{sign_id}/myresult（SignStudentModle 的返回类型；没有调用方读取字段）
 */
public class SignstudentBean {
}
