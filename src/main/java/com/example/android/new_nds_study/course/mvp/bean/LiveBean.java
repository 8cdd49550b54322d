package com.example.android.new_nds_study.course.mvp.bean;

import java.util.List;

/**
 * 直播列表（我的直播 / 远程直播）：status "0" 未开始、"1" 直播中、"2" 已结束（有回放时长）
 */
public class LiveBean {

    private int errcode;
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
            private String unit_id;
            private String title;
            private String cover;
            private String status;
            private String start_time;
            private String end_time;
            private String classroom_start_time;
            private int video_duration;
            private List<ClassroomBean> classroom;

            public String getCourse_id() {
                return course_id;
            }

            public String getUnit_id() {
                return unit_id;
            }

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }

            public String getStatus() {
                return status;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getClassroom_start_time() {
                return classroom_start_time;
            }

            public int getVideo_duration() {
                return video_duration;
            }

            public List<ClassroomBean> getClassroom() {
                return classroom;
            }

            public static class ClassroomBean {
                private String id;

                public String getId() {
                    return id;
                }
            }
        }
    }
}
