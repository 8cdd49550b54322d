package com.example.android.new_nds_study.find.bean;

import java.util.List;

/**
 * 一个分类下的文章列表
 * {"errcode":0,"errmsg":"OK","data":{"total":1,"list":[{"title":"...","publisher":"...","created_at":"yyyy-MM-dd HH:mm:ss","pictures":["url"]或null,"url":"..."}]}}
 */
public class FindDataBean {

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
            private String title;
            private String publisher;
            private String created_at;
            private List<String> pictures;
            private String url;

            public String getTitle() {
                return title;
            }

            public String getPublisher() {
                return publisher;
            }

            public String getCreated_at() {
                return created_at;
            }

            public List<String> getPictures() {
                return pictures;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
