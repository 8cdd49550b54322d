package com.example.android.new_nds_study.mine.mvp.bean;

import java.util.List;

/**
 * 待评价 v1/grades/mine/wait（type=1 课程，type=3 直播）
 */
public class To_EvaluationBean {

    private int errcode;
    private String errmsg;
    private DataBean data;

    public String getErrmsg() {
        return errmsg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int total;
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String course_id;
            private String cover;
            private String title;

            public String getCourse_id() {
                return course_id;
            }

            public String getCover() {
                return cover;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
