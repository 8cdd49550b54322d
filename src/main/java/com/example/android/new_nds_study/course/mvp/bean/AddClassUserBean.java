package com.example.android.new_nds_study.course.mvp.bean;


/**
 * 参加课程 v1/courses/{course_id}/users/add
 */
public class AddClassUserBean {
    private int errcode;
    private String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
