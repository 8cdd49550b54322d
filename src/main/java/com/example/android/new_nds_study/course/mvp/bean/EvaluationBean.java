package com.example.android.new_nds_study.course.mvp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的评价 v1/grades/mine：每条评价属于一门课程（courses）或一个单元（units）
 * ListBean 作为 Serializable extra 传给评价详情
 */
public class EvaluationBean {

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

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private int stars;
            private String comment;
            private String created_at;
            private ItemBean courses;
            private ItemBean units;

            public int getStars() {
                return stars;
            }

            public String getComment() {
                return comment;
            }

            public String getCreated_at() {
                return created_at;
            }

            public ItemBean getCourses() {
                return courses;
            }

            public ItemBean getUnits() {
                return units;
            }

            public static class ItemBean implements Serializable {
                private String title;
                private String desc;
                private String cover;

                public String getTitle() {
                    return title;
                }

                public String getDesc() {
                    return desc;
                }

                public String getCover() {
                    return cover;
                }
            }
        }
    }
}
