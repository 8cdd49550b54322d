package com.example.android.new_nds_study.teacher.Bean;

import java.util.List;

/**
 * 云课件列表 v1/courses/courseware/list
 */
public class NDT_Cloud_Bean {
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
            private String courseware_id;
            private String title;
            private String filepath;
            private String encrypt;

            public String getCourseware_id() {
                return courseware_id;
            }

            public void setCourseware_id(String courseware_id) {
                this.courseware_id = courseware_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getFilepath() {
                return filepath;
            }

            public void setFilepath(String filepath) {
                this.filepath = filepath;
            }

            public String getEncrypt() {
                return encrypt;
            }

            public void setEncrypt(String encrypt) {
                this.encrypt = encrypt;
            }
        }
    }
}
