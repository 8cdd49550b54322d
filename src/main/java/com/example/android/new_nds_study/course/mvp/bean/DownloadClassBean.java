package com.example.android.new_nds_study.course.mvp.bean;


/**
 * 课件详情 v1/courses/courseware/{id}/detail
 */
public class DownloadClassBean {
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
        private String filepath;
        private String title;

        public String getFilepath() {
            return filepath;
        }

        public String getTitle() {
            return title;
        }
    }
}
