package com.example.android.new_nds_study.condition.mvp.bean;

import java.util.List;

/**
 * 我的订单 v1/orders/mine
 */
public class AccomplishBean {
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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String orderid;
            private String status;
            private String product_cover;
            private String product_title;
            private String amount;
            private String created_at;
            private String expired_at;
            private String product_id;
            private String type;

            public String getCreated_at() {
                return created_at;
            }

            public String getExpired_at() {
                return expired_at;
            }

            public String getProduct_id() {
                return product_id;
            }

            public String getType() {
                return type;
            }

            public String getOrderid() {
                return orderid;
            }

            public String getStatus() {
                return status;
            }

            public String getProduct_cover() {
                return product_cover;
            }

            public String getProduct_title() {
                return product_title;
            }

            public String getAmount() {
                return amount;
            }

        }

    }
}
