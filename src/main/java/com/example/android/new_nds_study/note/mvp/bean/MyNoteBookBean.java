package com.example.android.new_nds_study.note.mvp.bean;

/**
 * 我的笔记本 v1/digitalbook/mynotebooks
 */
public class MyNoteBookBean {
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
            private int mynotebook_id;
            private String notebook_id;
            private String notebook_title;
            private String notebook_type;
            private String notebook_cover;
            private String remark;
            private String created_at;

            public int getMynotebook_id() {
                return mynotebook_id;
            }

            public String getNotebook_id() {
                return notebook_id;
            }

            public String getNotebook_title() {
                return notebook_title;
            }

            public String getNotebook_type() {
                return notebook_type;
            }

            public String getNotebook_cover() {
                return notebook_cover;
            }

            public String getRemark() {
                return remark;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }
        }
    }
}
