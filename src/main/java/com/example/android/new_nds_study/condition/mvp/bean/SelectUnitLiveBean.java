package com.example.android.new_nds_study.condition.mvp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 查询单元（活动）信息 v1/units/{unit_id}/get，整个对象作为 extra 传给控制台
 */
public class SelectUnitLiveBean implements Serializable {
    private String errmsg;
    private DataBean data;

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

    public static class DataBean implements Serializable {
        private String unit_id;
        private String course_id;
        private String ctype;
        private String title;
        private String status;
        private String classroom_start_time;
        private String oid;
        private String course_title;
        private String cover;
        private String premium;
        private String desc;
        private String start_time;
        private String end_time;
        private int unitStudentNum;
        private long pptstart_time;
        private StarterBean starter;
        private List<ClassroomBean> classroom;

        public String getUnit_id() {
            return unit_id;
        }

        public void setUnit_id(String unit_id) {
            this.unit_id = unit_id;
        }

        public String getCourse_id() {
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public String getCtype() {
            return ctype;
        }

        public void setCtype(String ctype) {
            this.ctype = ctype;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getClassroom_start_time() {
            return classroom_start_time;
        }

        public void setClassroom_start_time(String classroom_start_time) {
            this.classroom_start_time = classroom_start_time;
        }

        public String getOid() {
            return oid;
        }

        public void setOid(String oid) {
            this.oid = oid;
        }

        public String getCourse_title() {
            return course_title;
        }

        public void setCourse_title(String course_title) {
            this.course_title = course_title;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getPremium() {
            return premium;
        }

        public void setPremium(String premium) {
            this.premium = premium;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public int getUnitStudentNum() {
            return unitStudentNum;
        }

        public void setUnitStudentNum(int unitStudentNum) {
            this.unitStudentNum = unitStudentNum;
        }

        public long getPptstart_time() {
            return pptstart_time;
        }

        public void setPptstart_time(long pptstart_time) {
            this.pptstart_time = pptstart_time;
        }

        public StarterBean getStarter() {
            return starter;
        }

        public void setStarter(StarterBean starter) {
            this.starter = starter;
        }

        public List<ClassroomBean> getClassroom() {
            return classroom;
        }

        public void setClassroom(List<ClassroomBean> classroom) {
            this.classroom = classroom;
        }

        public static class StarterBean implements Serializable {
            private String uid;
            private String nickname;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }

        public static class ClassroomBean implements Serializable {
            private String id;
            private String title;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
