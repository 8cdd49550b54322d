package com.example.android.new_nds_study.condition.mvp.bean;

import java.util.List;

/**
 * 我的直播和远程单元 v1/units/mine（status "0"未开始 "1"进行中）
 */
public class Dynamic_RemoteBean {
    private String errmsg;
    private DataBean data;

    public String getErrmsg() {
        return errmsg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String unit_id;
            private String cover;
            private String title;
            private String course_title;
            private String status;
            private String classroom_start_time;
            private List<ClassroomBean> classroom;

            public String getUnit_id() {
                return unit_id;
            }

            public String getCover() {
                return cover;
            }

            public String getTitle() {
                return title;
            }

            public String getCourse_title() {
                return course_title;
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
