package com.example.android.new_nds_study.condition.mvp.bean;

/**
 * 复制活动 v1/activities/{unit_id}/copy
 */
public class CopyLiveBean {
    private String errmsg;
    private DataBean data;

    public String getErrmsg() {
        return errmsg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String activity_id;

        public String getActivity_id() {
            return activity_id;
        }

    }
}
