package com.example.android.new_nds_study.course.mvp.bean;

import java.util.List;

/**
 * 一次测验的题目 v1/units/{unit_id}/quizzes/{quiz_id}/get：code 是这次答卷的码，交卷时带回
 */
public class MyTestRecyCardViewBean {
    private int errcode;
    private String errmsg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String question_count;
        private String code;
        private List<QuestionListBean> question_list;

        public String getTitle() {
            return title;
        }

        public String getQuestion_count() {
            return question_count;
        }

        public String getCode() {
            return code;
        }

        public List<QuestionListBean> getQuestion_list() {
            return question_list;
        }

        public static class QuestionListBean {
            private int question_id;
            private int position;
            private String question_text;
            private String question_type;
            private List<AnswersBean> answers;

            public int getQuestion_id() {
                return question_id;
            }

            public int getPosition() {
                return position;
            }

            public String getQuestion_text() {
                return question_text;
            }

            public String getQuestion_type() {
                return question_type;
            }

            public List<AnswersBean> getAnswers() {
                return answers;
            }

            public static class AnswersBean {
                private int id;
                private String text;
                /** 本地：是否选中 */
                private boolean selected;

                public int getId() {
                    return id;
                }

                public String getText() {
                    return text;
                }

                public boolean isSelected() {
                    return selected;
                }

                public void setSelected(boolean selected) {
                    this.selected = selected;
                }
            }
        }
    }
}
