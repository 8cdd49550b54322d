package com.example.android.new_nds_study.condition.mvp.bean;

/**
 * 支付结果确认
 */
public class OrderPayOkBean {
    private int errcode;
    private String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
