package com.example.android.new_nds_study.course.mvp.bean;


/**
 * 用邀请码参加 v1/invitationcode/apply（type 1 课程，2 活动，3 其他）
 */
public class InviteBeam {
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
        private int type;
        private int ctype;
        private String title;
        private String object_id;

        public int getType() {
            return type;
        }

        public int getCtype() {
            return ctype;
        }

        public String getTitle() {
            return title;
        }

        public String getObject_id() {
            return object_id;
        }
    }
}
