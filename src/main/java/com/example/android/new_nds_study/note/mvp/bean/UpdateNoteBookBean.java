package com.example.android.new_nds_study.note.mvp.bean;

/**
 * 修改笔记本备注
 */
public class UpdateNoteBookBean {
    private int errcode;
    private String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
