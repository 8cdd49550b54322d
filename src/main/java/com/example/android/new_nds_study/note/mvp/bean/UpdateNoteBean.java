package com.example.android.new_nds_study.note.mvp.bean;

/**
 * 修改笔记备注
 */
public class UpdateNoteBean {
    private int errcode;
    private String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
