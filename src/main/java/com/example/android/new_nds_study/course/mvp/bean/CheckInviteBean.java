package com.example.android.new_nds_study.course.mvp.bean;


/**
 * 查并班码 v1/invitationcode/check
 */
public class CheckInviteBean {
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
        private int type;
        private String title;
        private RoomBean room;
        private OrganizationBean organization;

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public RoomBean getRoom() {
            return room;
        }

        public OrganizationBean getOrganization() {
            return organization;
        }

        public static class RoomBean {
            private String title;

            public String getTitle() {
                return title;
            }
        }

        public static class OrganizationBean {
            private String title;

            public String getTitle() {
                return title;
            }
        }
    }
}
