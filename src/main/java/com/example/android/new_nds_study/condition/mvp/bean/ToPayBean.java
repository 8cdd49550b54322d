package com.example.android.new_nds_study.condition.mvp.bean;

/**
 * 支付下单的请求体 {orderid, trade_type, appid}
 */
public class ToPayBean {
    private String orderid;
    private String trade_type;
    private String appid;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }
}
