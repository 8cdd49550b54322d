package com.example.android.new_nds_study.course.mvp.bean;


/**
 * 支付结果查询 v1/orders/wechat/query
 */
public class PaySuccessReturnBean {
    private int errcode;
    private String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
