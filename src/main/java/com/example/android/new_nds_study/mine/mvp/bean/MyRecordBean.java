package com.example.android.new_nds_study.mine.mvp.bean;

import java.util.List;

/**
 * 我的记录（MyRecordAdapter 每行读取的封面和课程名）
 */
public class MyRecordBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String cover;
            private String course_title;

            public String getCover() {
                return cover;
            }

            public String getCourse_title() {
                return course_title;
            }
        }
    }
}
