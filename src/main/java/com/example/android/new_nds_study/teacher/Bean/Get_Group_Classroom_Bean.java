package com.example.android.new_nds_study.teacher.Bean;

/**
 * 分组视频教室 v1/live/stream/apply
 */
public class Get_Group_Classroom_Bean {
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
        private String uid;
        private String nickname;
        private String live_channel;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getLive_channel() {
            return live_channel;
        }

        public void setLive_channel(String live_channel) {
            this.live_channel = live_channel;
        }
    }
}
