package com.example.android.new_nds_study.log_in.mvp.bean;

/**
 * 重置密码/签到 返回
 */
public class SignBean {

    private int errcode;
    private String errmsg;

    @Override
    public String toString() {
        return "SignBean{" +
                "errcode=" + errcode +
                ", errmsg='" + errmsg + '\'' +
                '}';
    }

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}
