package com.example.android.new_nds_study.teacher.Bean;

/**
 * 通用返回：errmsg
 */
public class ResultBean {
    private String errmsg;

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}
