package com.example.android.new_nds_study.condition.mvp.bean;

/**
 * 确认扫码登录 v1/webapp/confirmed
 */
public class OkLoginBean {
    private String errmsg;

    public String getErrmsg() {
        return errmsg;
    }
}
