package com.example.android.new_nds_study.course.mvp.bean;


/**
 * 退出课程 v1/courses/{course_id}/users/{uid}/delete
 */
public class DeleteUserBean {
    private int errcode;
    private String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
