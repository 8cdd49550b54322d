package com.example.android.new_nds_study.condition.mvp.bean;

/**
 * 是否已在课程中 v1/courses/{id}/users/{uid}/detail（0 已加入）
 */
public class DecideClickBean {
    private int errcode;
    private String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
