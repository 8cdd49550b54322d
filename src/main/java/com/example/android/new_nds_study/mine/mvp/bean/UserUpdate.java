package com.example.android.new_nds_study.mine.mvp.bean;

/**
 * 修改个人信息 v1/users/{uid}/update 的返回（只看 errmsg 是否为 OK）
 */
public class UserUpdate {

    private int errcode;
    private String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
