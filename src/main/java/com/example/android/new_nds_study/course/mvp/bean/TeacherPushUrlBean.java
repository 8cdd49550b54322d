/*
 * Holds a response with an error code, a message and a DataBean that carries a push address,
 * push_status, push_uid, a vstyle number, and pull and HLS addresses, each in a plain and a style3
 * form. Both classes are mutable holders with no logic beyond getters, setters and toString.
 * Unlike ReturnVideoBean, neither class implements Serializable, so neither can go through Java
 * object serialization as it stands.
 */
package com.example.android.new_nds_study.course.mvp.bean;

public class TeacherPushUrlBean {

    private int errcode;
    private String errmsg;
    /**
     * Null until setData runs, so callers must check it before reading any address.
     */
    private DataBean data;

    @Override
    public String toString() {
        // Expands data through DataBean.toString; a null data prints as the word null.
        return "TeacherPushUrlBean{" +
                "errcode=" + errcode +
                ", errmsg='" + errmsg + '\'' +
                ", data=" + data +
                '}';
    }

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

    /**
     * Static nested class, so it can be built without an outer instance; its eight fields are
     * independent, and nothing checks that a style3 address is set when the plain one is, or the
     * reverse.
     */
    public static class DataBean {
        private String push_url;
        /**
         * An int that stays 0 when never set, which cannot be told apart from an explicit 0.
         */
        private int push_status;
        private int push_uid;
        private int vstyle;
        private String pull_url;
        private String hls_url;
        private String pull_url_style3;
        private String hls_url_style3;

        @Override
        public String toString() {
            return "DataBean{" +
                    "push_url='" + push_url + '\'' +
                    ", push_status=" + push_status +
                    ", push_uid=" + push_uid +
                    ", vstyle=" + vstyle +
                    ", pull_url='" + pull_url + '\'' +
                    ", hls_url='" + hls_url + '\'' +
                    ", pull_url_style3='" + pull_url_style3 + '\'' +
                    ", hls_url_style3='" + hls_url_style3 + '\'' +
                    '}';
        }

        public String getPush_url() {
            return push_url;
        }

        public void setPush_url(String push_url) {
            this.push_url = push_url;
        }

        public int getPush_status() {
            return push_status;
        }

        public void setPush_status(int push_status) {
            this.push_status = push_status;
        }

        public int getPush_uid() {
            return push_uid;
        }

        public void setPush_uid(int push_uid) {
            this.push_uid = push_uid;
        }

        public int getVstyle() {
            return vstyle;
        }

        public void setVstyle(int vstyle) {
            this.vstyle = vstyle;
        }

        public String getPull_url() {
            return pull_url;
        }

        public void setPull_url(String pull_url) {
            this.pull_url = pull_url;
        }

        public String getHls_url() {
            return hls_url;
        }

        public void setHls_url(String hls_url) {
            this.hls_url = hls_url;
        }

        public String getPull_url_style3() {
            return pull_url_style3;
        }

        public void setPull_url_style3(String pull_url_style3) {
            this.pull_url_style3 = pull_url_style3;
        }

        public String getHls_url_style3() {
            return hls_url_style3;
        }

        public void setHls_url_style3(String hls_url_style3) {
            this.hls_url_style3 = hls_url_style3;
        }
    }
}
