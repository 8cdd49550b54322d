package com.example.android.new_nds_study.condition.mvp.bean;

import java.util.List;

/**
 * 我教的课程 v1/courses/mine?identity=1
 */
public class AddSceneCourseBean {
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
            //我在课程里的身份，"1" 老师
            private String identity;

            public String getCourse_id() {
                return course_id;
            }

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }

            public String getIdentity() {
                return identity;
            }
        }
    }
}
