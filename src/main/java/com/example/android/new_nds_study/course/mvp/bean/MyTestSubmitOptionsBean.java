package com.example.android.new_nds_study.course.mvp.bean;

/**
 * 交卷的回复
 */
public class MyTestSubmitOptionsBean {
    private int errcode;
    private String errmsg;
    private Object data;

    public Object getData() {
        return data;
    }
}
