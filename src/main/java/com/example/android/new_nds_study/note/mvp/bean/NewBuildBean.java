package com.example.android.new_nds_study.note.mvp.bean;

/**
 * 新建会议 v1/digitalmeet/add
 */
public class NewBuildBean {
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

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String digitalmeet_id;

        public String getDigitalmeet_id() {
            return digitalmeet_id;
        }
    }
}
