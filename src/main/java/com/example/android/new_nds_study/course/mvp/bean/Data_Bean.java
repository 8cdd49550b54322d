package com.example.android.new_nds_study.course.mvp.bean;

import java.util.List;

/**
 * 单元资料列表 v1/courses/courseware/list/limit/50/page/{page}?unit_id=&related=1
 */
public class Data_Bean {
    private int errcode;
    private String errmsg;
    private DataBean data;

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
            private String title;
            private String filepath;

            public String getTitle() {
                return title;
            }

            public String getFilepath() {
                return filepath;
            }
        }
    }
}
