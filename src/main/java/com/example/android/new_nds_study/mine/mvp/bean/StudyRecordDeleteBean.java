package com.example.android.new_nds_study.mine.mvp.bean;

/**
 * 删除学习记录 v1/studyhistory/record/{id}/delete 的返回（只看 errmsg 是否为 OK）
 */
public class StudyRecordDeleteBean {

    private int errcode;
    private String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
