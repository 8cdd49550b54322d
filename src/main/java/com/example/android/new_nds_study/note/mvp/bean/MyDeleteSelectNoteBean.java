package com.example.android.new_nds_study.note.mvp.bean;

/**
 * 删除选中笔记
 */
public class MyDeleteSelectNoteBean {
    private int errcode;
    private String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
