package com.example.android.new_nds_study.condition.mvp.bean;

import java.util.List;

/**
 * 按课程id查课程名 v1/courses/basic_list
 */
public class SelectCourseInfoBean {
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

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String course_id;
            private String title;

            public String getCourse_id() {
                return course_id;
            }

            public String getTitle() {
                return title;
            }

        }

    }
}
