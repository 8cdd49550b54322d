package com.example.android.new_nds_study.log_in.mvp.bean;

/**
 * 检测登录ID是否存在 v1/users/chkloginid
 * 存在：{"errcode":0,"errmsg":"OK","data":{"uid":"..."}}，不存在：errcode 12008
 */
public class NDLoginIdTestBean {

    private int errcode;
    private String errmsg;
    private DataBean data;

    @Override
    public String toString() {
        return "NDLoginIdTestBean{" +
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

    public static class DataBean {
        private String uid;

        @Override
        public String toString() {
            return "DataBean{" +
                    "uid='" + uid + '\'' +
                    '}';
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
