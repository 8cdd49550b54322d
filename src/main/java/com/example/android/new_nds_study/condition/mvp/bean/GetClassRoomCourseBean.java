package com.example.android.new_nds_study.condition.mvp.bean;

import java.util.List;

/**
 * 教室的单元列表 v1/units/classroom/{id}/unitlist（status "0"未开始 "1"进行中 "2"已结束）
 */
public class GetClassRoomCourseBean {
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
            private String unit_id;
            private String status;
            private int ctype;
            private String title;
            private String course_title;
            private String start_time;
            private String end_time;
            private List<CourseTeachersBean> course_teachers;

            public String getUnit_id() {
                return unit_id;
            }

            public String getStatus() {
                return status;
            }

            public int getCtype() {
                return ctype;
            }

            public String getTitle() {
                return title;
            }

            public String getCourse_title() {
                return course_title;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public List<CourseTeachersBean> getCourse_teachers() {
                return course_teachers;
            }

            public static class CourseTeachersBean {
                private String teacher_uid;
                private String teacher_avatar;
                private String teacher_nickname;

                public String getTeacher_uid() {
                    return teacher_uid;
                }

                public String getTeacher_avatar() {
                    return teacher_avatar;
                }

                public String getTeacher_nickname() {
                    return teacher_nickname;
                }

            }

        }

    }
}
