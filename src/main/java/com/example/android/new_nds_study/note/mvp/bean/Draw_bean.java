package com.example.android.new_nds_study.note.mvp.bean;

/**
 * 保存笔记返回
 */
public class Draw_bean {
    private int errcode;
    private String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
