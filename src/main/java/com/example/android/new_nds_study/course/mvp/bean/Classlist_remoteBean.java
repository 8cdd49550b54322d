package com.example.android.new_nds_study.course.mvp.bean;

import java.util.List;

/**
 * 我的直播/远程单元 v1/units/mine/limit/50/page/1
 */
public class Classlist_remoteBean {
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
            private String cover;
            private String course_title;
            private String title;
            private String status;
            private String classroom_start_time;
            private List<ClassroomBean> classroom;

            public String getUnit_id() {
                return unit_id;
            }

            public String getCover() {
                return cover;
            }

            public String getCourse_title() {
                return course_title;
            }

            public String getTitle() {
                return title;
            }

            public String getStatus() {
                return status;
            }

            public String getClassroom_start_time() {
                return classroom_start_time;
            }

            public List<ClassroomBean> getClassroom() {
                return classroom;
            }

            public static class ClassroomBean {
                private String id;
                private String title;

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }
            }
        }
    }
}
