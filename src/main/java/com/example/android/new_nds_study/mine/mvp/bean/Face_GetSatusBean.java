package com.example.android.new_nds_study.mine.mvp.bean;

/**
 * 人脸状态 v1/users/faces/status
 */
public class Face_GetSatusBean {

    private int errcode;
    private String errmsg;
    private DataBean data;

    public String getErrmsg() {
        return errmsg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int status;
        private int upstatus;
        private String updated_at;

        public int getStatus() {
            return status;
        }

        public int getUpstatus() {
            return upstatus;
        }

        public String getUpdated_at() {
            return updated_at;
        }
    }
}
