package com.example.android.new_nds_study.course.mvp.bean;

import java.util.List;

/**
 * 我的课程列表 v1/courses/mine/limit/20/page/1
 * {"errcode":0,"errmsg":"OK","data":{"total":N,"list":[{course_id,title,cover,description,student_num,identity,published,premium}]}}
 */
public class ClassListBean {
    private DataBean data;

    @Override
    public String toString() {
        return "ClassListBean{" +
                "data=" + data +
                '}';
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int total;
        private List<ListBean> list;

        @Override
        public String toString() {
            return "DataBean{" +
                    "total=" + total +
                    ", list=" + list +
                    '}';
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String course_id;
            private String title;
            private String cover;
            private String description;
            private int student_num;
            private int identity;
            private String published;
            private String premium;

            @Override
            public String toString() {
                return "ListBean{" +
                        "course_id='" + course_id + '\'' +
                        ", title='" + title + '\'' +
                        ", cover='" + cover + '\'' +
                        ", description='" + description + '\'' +
                        ", student_num=" + student_num +
                        ", identity=" + identity +
                        ", published='" + published + '\'' +
                        ", premium='" + premium + '\'' +
                        '}';
            }

            public String getCourse_id() {
                return course_id;
            }

            public void setCourse_id(String course_id) {
                this.course_id = course_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public int getStudent_num() {
                return student_num;
            }

            public void setStudent_num(int student_num) {
                this.student_num = student_num;
            }

            public int getIdentity() {
                return identity;
            }

            public void setIdentity(int identity) {
                this.identity = identity;
            }

            public String getPublished() {
                return published;
            }

            public void setPublished(String published) {
                this.published = published;
            }

            public String getPremium() {
                return premium;
            }

            public void setPremium(String premium) {
                this.premium = premium;
            }
        }
    }
}
