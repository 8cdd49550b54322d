package com.example.android.new_nds_study.course.mvp.bean;

import java.util.List;

/**
 * 分类下的课程 v1/colleges/{id}/courses/limit/20/page/1
 */
public class Open_Class_Fragemnt_Bean {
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
            private String cover;
            private String student_num;
            private String premium;
            private String price;

            public String getCourse_id() {
                return course_id;
            }

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }

            public String getStudent_num() {
                return student_num;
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
