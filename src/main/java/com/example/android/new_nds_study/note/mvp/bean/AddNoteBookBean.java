package com.example.android.new_nds_study.note.mvp.bean;

/**
 * 添加笔记本
 */
public class AddNoteBookBean {
    private int errcode;
    private String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
