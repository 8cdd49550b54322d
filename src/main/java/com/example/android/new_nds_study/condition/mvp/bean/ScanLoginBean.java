package com.example.android.new_nds_study.condition.mvp.bean;

/**
 * 扫码登录 v1/webapp/scanned
 */
public class ScanLoginBean {
    private String errmsg;
    private DataBean data;

    public String getErrmsg() {
        return errmsg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String client;
        private String ticket;

        public String getClient() {
            return client;
        }

        public String getTicket() {
            return ticket;
        }

    }
}
