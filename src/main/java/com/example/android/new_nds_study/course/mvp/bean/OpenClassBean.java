package com.example.android.new_nds_study.course.mvp.bean;

import java.util.List;

/**
 * 推荐公开课 v1/news/app/opencourses
 */
public class OpenClassBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String title;
            private List<String> pictures;
            private ExtBean ext;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public List<String> getPictures() {
                return pictures;
            }

            public ExtBean getExt() {
                return ext;
            }

            public static class ExtBean {
                private int student_num;
                private String price;

                public int getStudent_num() {
                    return student_num;
                }

                public String getPrice() {
                    return price;
                }
            }
        }
    }
}
