package com.example.android.new_nds_study.course.mvp.bean;

import java.util.List;

/**
 * 课程包列表 v1/course_bundles/limit/50/page/1
 * {"errcode":0,"errmsg":"OK","data":{"list":[{id,title,cover,description,price("0.00"为免费),
 * courses:[{id,title,cover,description,price,teachers:[{teacher_avatar,teacher_nickname}]}]}]}}
 */
public class ClassBackBean {
    private DataBean data;

    @Override
    public String toString() {
        return "ClassBackBean{" +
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
        private List<ListBean> list;

        @Override
        public String toString() {
            return "DataBean{" +
                    "list=" + list +
                    '}';
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String id;
            private String title;
            private String cover;
            private String description;
            private String price;
            private List<CoursesBean> courses;

            @Override
            public String toString() {
                return "ListBean{" +
                        "id='" + id + '\'' +
                        ", title='" + title + '\'' +
                        ", cover='" + cover + '\'' +
                        ", description='" + description + '\'' +
                        ", price='" + price + '\'' +
                        ", courses=" + courses +
                        '}';
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public List<CoursesBean> getCourses() {
                return courses;
            }

            public void setCourses(List<CoursesBean> courses) {
                this.courses = courses;
            }

            public static class CoursesBean {
                private String id;
                private String title;
                private String cover;
                private String description;
                private String price;
                private List<TeachersBean> teachers;

                @Override
                public String toString() {
                    return "CoursesBean{" +
                            "id='" + id + '\'' +
                            ", title='" + title + '\'' +
                            ", cover='" + cover + '\'' +
                            ", description='" + description + '\'' +
                            ", price='" + price + '\'' +
                            ", teachers=" + teachers +
                            '}';
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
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

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public List<TeachersBean> getTeachers() {
                    return teachers;
                }

                public void setTeachers(List<TeachersBean> teachers) {
                    this.teachers = teachers;
                }

                public static class TeachersBean {
                    private String teacher_avatar;
                    private String teacher_nickname;

                    @Override
                    public String toString() {
                        return "TeachersBean{" +
                                "teacher_avatar='" + teacher_avatar + '\'' +
                                ", teacher_nickname='" + teacher_nickname + '\'' +
                                '}';
                    }

                    public String getTeacher_avatar() {
                        return teacher_avatar;
                    }

                    public void setTeacher_avatar(String teacher_avatar) {
                        this.teacher_avatar = teacher_avatar;
                    }

                    public String getTeacher_nickname() {
                        return teacher_nickname;
                    }

                    public void setTeacher_nickname(String teacher_nickname) {
                        this.teacher_nickname = teacher_nickname;
                    }
                }
            }
        }
    }
}
