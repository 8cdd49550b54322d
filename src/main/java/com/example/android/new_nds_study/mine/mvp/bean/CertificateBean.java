package com.example.android.new_nds_study.mine.mvp.bean;

import java.util.List;

/**
 * 我的证书 v1/pyapi/mycert/list
 */
public class CertificateBean {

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
            private String cert_image;
            private String remark;
            private String created_at;

            public String getCert_image() {
                return cert_image;
            }

            public String getRemark() {
                return remark;
            }

            public String getCreated_at() {
                return created_at;
            }
        }
    }
}
