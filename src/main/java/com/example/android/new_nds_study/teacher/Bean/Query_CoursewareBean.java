package com.example.android.new_nds_study.teacher.Bean;

import java.io.Serializable;

/**
 * 课件详情 v1/courses/courseware/{id}/detail
 */
public class Query_CoursewareBean implements Serializable {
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

    public static class DataBean implements Serializable {
        private String courseware_id;
        private String title;
        private String filepath;
        private String encrypt;
        private String commentfilepath;
        private FrameBean frame;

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

        public String getCommentfilepath() {
            return commentfilepath;
        }

        public void setCommentfilepath(String commentfilepath) {
            this.commentfilepath = commentfilepath;
        }

        public FrameBean getFrame() {
            return frame;
        }

        public void setFrame(FrameBean frame) {
            this.frame = frame;
        }

        public static class FrameBean implements Serializable {
            private String filepath;
            private int filenumber;

            public String getFilepath() {
                return filepath;
            }

            public void setFilepath(String filepath) {
                this.filepath = filepath;
            }

            public int getFilenumber() {
                return filenumber;
            }

            public void setFilenumber(int filenumber) {
                this.filenumber = filenumber;
            }
        }
    }
}
