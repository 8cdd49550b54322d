package com.example.android.new_nds_study.condition.mvp.bean;


/**
 * 课程里的身份 v1/courses/{course_id}/users/{uid}/detail（identity "1" 老师）
 */
public class SelectUserInfoBean {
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
        private String identity;

        public String getIdentity() {
            return identity;
        }
    }
}
