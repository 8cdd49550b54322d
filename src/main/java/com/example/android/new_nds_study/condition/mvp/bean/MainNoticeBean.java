package com.example.android.new_nds_study.condition.mvp.bean;

import java.util.List;

/**
 * 首页公告 v1/news/app/category/0/newslist（mode=2）和机构信息
 */
public class MainNoticeBean {
    private String errmsg;
    private DataBean data;

    public String getErrmsg() {
        return errmsg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        private OrganizationBean organization;

        public List<ListBean> getList() {
            return list;
        }

        public OrganizationBean getOrganization() {
            return organization;
        }

        public static class ListBean {
            private String title;
            private String start_time;
            private String end_time;
            private String content;

            public String getTitle() {
                return title;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getContent() {
                return content;
            }

        }

        public static class OrganizationBean {
            private String oid;
            private String logo_app;

            public String getOid() {
                return oid;
            }

            public String getLogo_app() {
                return logo_app;
            }

        }

    }
}
