package com.example.android.new_nds_study.course.mvp.bean;


/**
 * 添加学习记录 v1/studyhistory/add
 */
public class Add_StudyRecordBean {
    private int errcode;
    private String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
