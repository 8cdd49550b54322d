package com.example.android.new_nds_study.course.mvp.bean;


/**
 * 创建订单 v1/orders/add（课程包）
 */
public class CreatOrderBean {
    private int errcode;
    private String errmsg;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String orderid;

        public String getOrderid() {
            return orderid;
        }
    }
}
