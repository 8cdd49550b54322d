package com.example.android.new_nds_study.course;

/**
 * 视频互动申请 v1/live/stream/apply
 */
public class DiscussInfoBean {
    private int errcode;
    private String errmsg;
    private Data data;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String live_channel;

        public String getLive_channel() {
            return live_channel;
        }

        public void setLive_channel(String live_channel) {
            this.live_channel = live_channel;
        }
    }
}
