package com.example.android.new_nds_study.course.mvp.bean;

import java.util.List;

/**
 * 单元里我做过的测验 v1/units/{unit_id}/quizzes/mine
 */
public class QuizHistoryListBean {
    private int errcode;
    private String errmsg;
    private DataBean data;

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
            private String question_count;
            private String created_at;
            private String score;
            private String quiz_id;
            private String code;

            public String getTitle() {
                return title;
            }

            public String getQuestion_count() {
                return question_count;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getScore() {
                return score;
            }

            public String getQuiz_id() {
                return quiz_id;
            }

            public String getCode() {
                return code;
            }
        }
    }
}
