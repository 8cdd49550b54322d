package com.example.android.new_nds_study.note.mvp.bean;

/**
 * 单页笔记查询 v1/notes/get
 */
public class MeetingQuerySignalBean {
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
        private int total;
        private java.util.List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public java.util.List<ListBean> getList() {
            return list;
        }

        public void setList(java.util.List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String note_url;
            private String note_id;

            public String getNote_url() {
                return note_url;
            }

            public String getNote_id() {
                return note_id;
            }
        }
    }
}
