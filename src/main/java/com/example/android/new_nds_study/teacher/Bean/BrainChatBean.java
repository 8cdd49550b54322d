package com.example.android.new_nds_study.teacher.Bean;

/**
 * 头脑风暴添加主题
 */
public class BrainChatBean {
    private String errmsg;
    private DataBean data;

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int wechat_graffiti_id;

        public int getWechat_graffiti_id() {
            return wechat_graffiti_id;
        }

        public void setWechat_graffiti_id(int wechat_graffiti_id) {
            this.wechat_graffiti_id = wechat_graffiti_id;
        }
    }
}
