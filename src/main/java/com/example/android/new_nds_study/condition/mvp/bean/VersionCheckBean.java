package com.example.android.new_nds_study.condition.mvp.bean;

/**
 * 版本检查 v1/app/latest/version（is_force "2" 强制更新）
 */
public class VersionCheckBean {
    private String errmsg;
    private DataBean data;

    public String getErrmsg() {
        return errmsg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String latest_version;
        private String changelog;
        private String download_url;
        private String is_force;

        public String getLatest_version() {
            return latest_version;
        }

        public String getChangelog() {
            return changelog;
        }

        public String getDownload_url() {
            return download_url;
        }

        public String getIs_force() {
            return is_force;
        }

    }
}
