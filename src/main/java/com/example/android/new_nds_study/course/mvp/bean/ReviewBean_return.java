package com.example.android.new_nds_study.course.mvp.bean;


/**
 * 写评价的回复（11011 已评价过）
 */
public class ReviewBean_return {
    private int errcode;
    private String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
