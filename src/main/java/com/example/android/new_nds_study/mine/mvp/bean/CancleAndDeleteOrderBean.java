package com.example.android.new_nds_study.mine.mvp.bean;

/**
 * 取消订单 v1/orders/{id}/cancel、删除订单 v1/orders/{id}/delete 的返回（只看 errmsg 是否为 OK）
 */
public class CancleAndDeleteOrderBean {

    private int errcode;
    private String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
