package com.example.android.new_nds_study.log_in.mvp.bean;

import java.io.Serializable;

/**
 * 登录返回
 * {"errcode":0,"errmsg":"OK","data":{"access_token":"...","scope":"..."}}
 */
public class LoginBean implements Serializable {

    private int errcode;
    private String errmsg;
    private DataEntity data;

    @Override
    public String toString() {
        return "LoginBean{" +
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

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {
        private String access_token;
        private String scope;

        @Override
        public String toString() {
            return "DataEntity{" +
                    "access_token='" + access_token + '\'' +
                    ", scope='" + scope + '\'' +
                    '}';
        }

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public String getScope() {
            return scope;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }
    }
}
