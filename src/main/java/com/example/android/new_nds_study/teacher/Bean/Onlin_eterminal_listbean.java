package com.example.android.new_nds_study.teacher.Bean;

import java.util.List;

/**
 * 在线终端 v2/units/{unit}/users
 */
public class Onlin_eterminal_listbean {
    private int errcode;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String id;
            private String name;
            private String type;
            private String handwrite;
            private String videointeract;
            private String classroom;
            private String buid;
            private String os;
            private Object userinfo;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getHandwrite() {
                return handwrite;
            }

            public void setHandwrite(String handwrite) {
                this.handwrite = handwrite;
            }

            public String getVideointeract() {
                return videointeract;
            }

            public void setVideointeract(String videointeract) {
                this.videointeract = videointeract;
            }

            public String getClassroom() {
                return classroom;
            }

            public void setClassroom(String classroom) {
                this.classroom = classroom;
            }

            public String getBuid() {
                return buid;
            }

            public void setBuid(String buid) {
                this.buid = buid;
            }

            public String getOs() {
                return os;
            }

            public void setOs(String os) {
                this.os = os;
            }

            public Object getUserinfo() {
                return userinfo;
            }

            public void setUserinfo(Object userinfo) {
                this.userinfo = userinfo;
            }

            @Override
            public boolean equals(Object o) {
                //同一个终端：id 相同（翻译笔没有 id，比 buid）
                if (this == o) return true;
                if (!(o instanceof ListBean)) return false;
                ListBean other = (ListBean) o;
                return id != null ? id.equals(other.id) : buid != null && buid.equals(other.buid);
            }

            @Override
            public int hashCode() {
                return id != null ? id.hashCode() : (buid != null ? buid.hashCode() : 0);
            }
        }
    }
}
