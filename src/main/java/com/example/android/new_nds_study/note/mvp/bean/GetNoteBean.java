package com.example.android.new_nds_study.note.mvp.bean;

/**
 * 发送短信验证码 v1/verify/phone/send 返回（errcode 0 发送成功，13002/11003 errmsg 提示）
 */
public class GetNoteBean {

    private int errcode;
    private String errmsg;

    @Override
    public String toString() {
        return "GetNoteBean{" +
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
