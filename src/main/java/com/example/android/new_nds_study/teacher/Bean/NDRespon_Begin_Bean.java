package com.example.android.new_nds_study.teacher.Bean;

/**
 * 开始抢答
 */
public class NDRespon_Begin_Bean {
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
        private int race_answer_id;

        public int getRace_answer_id() {
            return race_answer_id;
        }

        public void setRace_answer_id(int race_answer_id) {
            this.race_answer_id = race_answer_id;
        }
    }
}
