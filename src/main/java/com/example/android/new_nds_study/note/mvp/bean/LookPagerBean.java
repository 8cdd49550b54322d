package com.example.android.new_nds_study.note.mvp.bean;

/**
 * 笔记本页面列表 v1/digitalbook/pages
 */
public class LookPagerBean {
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
            private String page;
            private String page_id;
            private String background_image;
            private String video;

            public String getPage() {
                return page;
            }

            public String getPage_id() {
                return page_id;
            }

            public String getBackground_image() {
                return background_image;
            }

            public String getVideo() {
                return video;
            }
        }
    }
}
