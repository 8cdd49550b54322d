package com.example.android.new_nds_study.course.mvp.bean;

import java.util.List;

/**
 * 我这次测验每道题的正确答案和我的答案 v1/units/{unit_id}/quizzes/{quiz_id}/users/{uid}
 */
public class MyTestScoreBean {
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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private List<CorrectAnswersBean> correct_answers;
            private List<CorrectAnswersBean> user_answers;

            public List<CorrectAnswersBean> getCorrect_answers() {
                return correct_answers;
            }

            public List<CorrectAnswersBean> getUser_answers() {
                return user_answers;
            }

            public static class CorrectAnswersBean {
                private String id;

                public String getId() {
                    return id;
                }
            }
        }
    }
}
