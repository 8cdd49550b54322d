package com.example.android.new_nds_study.log_in.mvp.bean;

/**
 * 修改密码 返回
 */
public class AlterBean {

    private int errcode;
    private String errmsg;

    @Override
    public String toString() {
        return "AlterBean{" +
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
