package com.example.android.new_nds_study.condition.mvp.bean;


/**
 * 新建课程 v1/courses/add
 */
public class NDNewBuildCourseBean {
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
