package com.example.android.new_nds_study.note.mvp.bean;

/**
 * 会议记录 v1/digitalmeet
 */
public class MeetRecordBean {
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

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int total;
        private java.util.List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public java.util.List<ListBean> getList() {
            return list;
        }

        public void setList(java.util.List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String title;
            private String type;
            private String participants_num;
            private String member_num;
            private String attendance_rate;
            private String attribute;
            private String updated_at;
            private String digitalmeet_id;
            private String mynotebooks_id;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getParticipants_num() {
                return participants_num;
            }

            public String getMember_num() {
                return member_num;
            }

            public String getAttendance_rate() {
                return attendance_rate;
            }

            public String getAttribute() {
                return attribute;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }

            public String getDigitalmeet_id() {
                return digitalmeet_id;
            }

            public String getMynotebooks_id() {
                return mynotebooks_id;
            }
        }
    }
}
