package com.example.android.new_nds_study.course.mvp.bean;

/**
 * 单元简介 v1/units/{unit_id}/get
 */
public class BriefBean {
    private int errcode;
    private String errmsg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String status;
        private String price;
        private String unitStudentNum;
        private String start_time;
        private String end_time;

        public String getTitle() {
            return title;
        }

        public String getStatus() {
            return status;
        }

        public String getPrice() {
            return price;
        }

        public String getUnitStudentNum() {
            return unitStudentNum;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
