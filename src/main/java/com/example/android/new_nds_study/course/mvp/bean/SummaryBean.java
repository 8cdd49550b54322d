package com.example.android.new_nds_study.course.mvp.bean;


/**
 * 课程评分汇总 v1/courses/{course_id}/grades/summary
 */
public class SummaryBean {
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
        private String grades;
        private StarsBean stars;

        public String getGrades() {
            return grades;
        }

        public StarsBean getStars() {
            return stars;
        }

        public static class StarsBean {
            private double one;
            private double two;
            private double three;
            private double four;
            private double five;

            public double getOne() {
                return one;
            }

            public double getTwo() {
                return two;
            }

            public double getThree() {
                return three;
            }

            public double getFour() {
                return four;
            }

            public double getFive() {
                return five;
            }
        }
    }
}
