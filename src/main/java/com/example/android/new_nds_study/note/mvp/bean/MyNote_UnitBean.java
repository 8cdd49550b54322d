package com.example.android.new_nds_study.note.mvp.bean;

/**
 * 单元笔记 v1/units/{unit_id}/notes
 */
public class MyNote_UnitBean {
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
        private java.util.List<ClassNoteBean.DataBean.ListBean.NoteListBean> list;

        public int getTotal() {
            return total;
        }

        public java.util.List<ClassNoteBean.DataBean.ListBean.NoteListBean> getList() {
            return list;
        }

        public void setList(java.util.List<ClassNoteBean.DataBean.ListBean.NoteListBean> list) {
            this.list = list;
        }
    }
}
