package com.example.android.new_nds_study.note.mvp.bean;

/**
 * 添加笔记本 v1/digitalbook/mynotebooks/add
 */
public class SaveNoteBookBean {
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
        private String mynotebook_id;

        public String getMynotebook_id() {
            return mynotebook_id;
        }
    }
}
