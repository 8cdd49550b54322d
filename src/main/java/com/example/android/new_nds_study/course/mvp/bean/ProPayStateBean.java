package com.example.android.new_nds_study.course.mvp.bean;


/**
 * 订单状态 v1/orders/status/{type}/{product_id}
 */
public class ProPayStateBean {
    private int errcode;
    private String errmsg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String orderid;
        private int orderstatus;

        public String getOrderid() {
            return orderid;
        }

        public int getOrderstatus() {
            return orderstatus;
        }
    }
}
