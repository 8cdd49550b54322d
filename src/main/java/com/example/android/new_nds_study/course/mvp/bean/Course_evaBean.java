package com.example.android.new_nds_study.course.mvp.bean;

import java.util.List;

/**
 * 课程评价列表 v1/courses/{course_id}/grades/limit/50/page/1
 */
public class Course_evaBean {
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
            private String uid;
            private String avatar;
            private String nickname;
            private int stars;
            private String created_at;
            private String comment;

            public String getUid() {
                return uid;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public int getStars() {
                return stars;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getComment() {
                return comment;
            }
        }
    }
}
