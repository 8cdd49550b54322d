package com.example.android.new_nds_study.course.mvp.bean;

import java.util.List;

/**
 * 全部课程 v1/courses/limit/50/page/{page}?premium=
 */
public class AllClassBean {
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
            private String course_id;
            private String title;
            private String description;
            private String cover;
            private String student_num;
            private int identity;
            private String premium;
            private String price;

            public String getCourse_id() {
                return course_id;
            }

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getCover() {
                return cover;
            }

            public String getStudent_num() {
                return student_num;
            }

            public int getIdentity() {
                return identity;
            }

            public String getPremium() {
                return premium;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
