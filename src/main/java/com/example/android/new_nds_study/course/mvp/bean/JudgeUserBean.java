package com.example.android.new_nds_study.course.mvp.bean;


/**
 * 用户是否是课程成员 v1/courses/{course_id}/users/{uid}/detail（errcode 0 是成员）
 */
public class JudgeUserBean {
    private int errcode;
    private String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
