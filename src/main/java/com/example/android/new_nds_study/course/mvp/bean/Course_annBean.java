package com.example.android.new_nds_study.course.mvp.bean;

import java.util.List;

/**
 * 课程公告 v1/courses/{course_id}/announcements
 */
public class Course_annBean {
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
            private String title;
            private String created_at;
            private String message;

            public String getTitle() {
                return title;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getMessage() {
                return message;
            }
        }
    }
}
