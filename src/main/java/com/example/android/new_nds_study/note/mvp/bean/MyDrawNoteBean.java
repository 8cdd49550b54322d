package com.example.android.new_nds_study.note.mvp.bean;

/**
 * 批量删除笔记
 */
public class MyDrawNoteBean {
    private int errcode;
    private String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
