package com.example.android.new_nds_study.teacher.Bean;

/**
 * 上课/下课 v1/units/{unit}/status
 */
public class NDT_ClassingBean {
    private int errcode;
    private String errmsg;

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
