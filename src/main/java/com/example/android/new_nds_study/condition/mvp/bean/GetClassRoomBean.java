/*
 * Holds a classroom response envelope: an integer error code, an error message and a single data
 * record. The record carries classroom identifiers, a title, key fields and two timestamps, plus a
 * nested list of entries with an id, nickname and avatar each. Every member is a plain field with
 * a getter and setter and no checks, so any value, including null, is stored as given.
 */
package com.example.android.new_nds_study.condition.mvp.bean;

import java.util.List;

public class GetClassRoomBean {

    /**
     * Returned as is; this class attaches no meaning to any code value.
     */
    private int errcode;
    private String errmsg;
    /**
     * Stays null until setData is called or a deserializer fills it.
     */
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

    /**
     * Every scalar field here is a String, including the timestamps and cd_key_used, so callers
     * must parse any number, flag or date themselves.
     */
    public static class DataBean {

        private String oid;
        private String classroom_id;
        private String title;
        private String cd_key;
        private String cd_key_used;
        private String created_at;
        private String updated_at;
        /**
         * May be null or empty; getMc returns the stored list itself, so changes a caller makes to
         * it are seen by this bean.
         */
        private List<McBean> mc;

        public String getOid() {
            return oid;
        }

        public void setOid(String oid) {
            this.oid = oid;
        }

        public String getClassroom_id() {
            return classroom_id;
        }

        public void setClassroom_id(String classroom_id) {
            this.classroom_id = classroom_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCd_key() {
            return cd_key;
        }

        public void setCd_key(String cd_key) {
            this.cd_key = cd_key;
        }

        public String getCd_key_used() {
            return cd_key_used;
        }

        public void setCd_key_used(String cd_key_used) {
            this.cd_key_used = cd_key_used;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public List<McBean> getMc() {
            return mc;
        }

        public void setMc(List<McBean> mc) {
            this.mc = mc;
        }

        /**
         * One entry of the mc list, with three String fields that are stored and returned without
         * any change or check.
         */
        public static class McBean {

            private String mc_uid;
            private String mc_nickname;
            private String mc_avatar;

            public String getMc_uid() {
                return mc_uid;
            }

            public void setMc_uid(String mc_uid) {
                this.mc_uid = mc_uid;
            }

            public String getMc_nickname() {
                return mc_nickname;
            }

            public void setMc_nickname(String mc_nickname) {
                this.mc_nickname = mc_nickname;
            }

            public String getMc_avatar() {
                return mc_avatar;
            }

            public void setMc_avatar(String mc_avatar) {
                this.mc_avatar = mc_avatar;
            }
        }
    }
}
