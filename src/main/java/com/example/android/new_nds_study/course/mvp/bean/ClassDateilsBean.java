package com.example.android.new_nds_study.course.mvp.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 课程详情 v1/courses/{course_id}/detail
 */
public class ClassDateilsBean {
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
        private String cover;
        private String title;
        private String price;
        private String student_num;
        private String premium;
        @SerializedName("public")
        private String publicX;
        private String start_time;
        private String end_time;
        private String description;
        private List<TeachersBean> teachers;

        public String getCourse_id() {
            return course_id;
        }

        public String getCover() {
            return cover;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getStudent_num() {
            return student_num;
        }

        public String getPremium() {
            return premium;
        }

        public String getPublicX() {
            return publicX;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getDescription() {
            return description;
        }

        public List<TeachersBean> getTeachers() {
            return teachers;
        }

        public static class TeachersBean {
            private String teacher_avatar;
            private String teacher_nickname;

            public String getTeacher_avatar() {
                return teacher_avatar;
            }

            public String getTeacher_nickname() {
                return teacher_nickname;
            }
        }
    }
}
