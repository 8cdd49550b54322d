package com.example.android.new_nds_study.note.mvp.bean;

/**
 * 会议笔记列表
 */
public class MySelectMeetBean {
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
            private String note_id;
            private String note_url;
            private String page_id;
            private String remark;
            private String note_cover;
            private String created_at;
            private String updated_at;
            private boolean select;

            public String getNote_id() {
                return note_id;
            }

            public String getNote_url() {
                return note_url;
            }

            public String getPage_id() {
                return page_id;
            }

            public String getRemark() {
                return remark;
            }

            public String getNote_cover() {
                return note_cover;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
