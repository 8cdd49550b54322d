package com.example.android.new_nds_study.course.mvp.bean;

/**
 * 聊天图片上传 {file}v1/file/upload 的回复：data.url 为图片地址
 */
public class MyChatUploadImageBean {
    private int errcode;
    private String errmsg;
    private DataBean data;

    public String getErrmsg() {
        return errmsg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
