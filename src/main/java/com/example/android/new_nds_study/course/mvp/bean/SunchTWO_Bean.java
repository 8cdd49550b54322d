package com.example.android.new_nds_study.course.mvp.bean;

/**
 * 同步课件的详情 v1/courses/courseware/{id}/detail：frame 为逐页图片（filepath 里 %d 是页号，共 filenumber 页）
 */
public class SunchTWO_Bean {
    private int errcode;
    private String errmsg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private FrameBean frame;

        public FrameBean getFrame() {
            return frame;
        }

        public static class FrameBean {
            private String filepath;
            private int filenumber;

            public String getFilepath() {
                return filepath;
            }

            public int getFilenumber() {
                return filenumber;
            }
        }
    }
}
