package com.example.android.new_nds_study.condition.mvp.bean;

/**
 * 删除订单 v1/orders/{id}/delete
 */
public class DeleteOrderBean {
    private int errcode;
    private String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
