package com.example.android.new_nds_study.teacher.Bean;

import java.util.List;

/**
 * 测验列表
 */
public class Quizlist_bean {
    private int errcode;
    private String errmsg;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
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
            private String quiz_id;
            private String quiz_type;
            private String title;
            private String attempted;
            private String quiz_unlock_at;
            private String quiz_lock_at;

            public String getQuiz_id() {
                return quiz_id;
            }

            public void setQuiz_id(String quiz_id) {
                this.quiz_id = quiz_id;
            }

            public String getQuiz_type() {
                return quiz_type;
            }

            public void setQuiz_type(String quiz_type) {
                this.quiz_type = quiz_type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAttempted() {
                return attempted;
            }

            public void setAttempted(String attempted) {
                this.attempted = attempted;
            }

            public String getQuiz_unlock_at() {
                return quiz_unlock_at;
            }

            public void setQuiz_unlock_at(String quiz_unlock_at) {
                this.quiz_unlock_at = quiz_unlock_at;
            }

            public String getQuiz_lock_at() {
                return quiz_lock_at;
            }

            public void setQuiz_lock_at(String quiz_lock_at) {
                this.quiz_lock_at = quiz_lock_at;
            }
        }
    }
}
