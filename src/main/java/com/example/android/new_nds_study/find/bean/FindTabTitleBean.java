package com.example.android.new_nds_study.find.bean;

import java.util.List;

/**
 * 发现页的分类
 * {"errcode":0,"errmsg":"OK","data":{"total":2,"list":[{"id":1,"title":"..."}]}}
 * select 只在客户端用：当前选中的分类
 */
public class FindTabTitleBean {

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
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String title;
            private boolean select;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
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
