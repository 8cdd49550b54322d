package com.example.android.new_nds_study.course.mvp.bean;

/**
 * 拍照签到的请求体 v1/units/{unit_id}/signin/{sign_id}/add（SignModle 用 Gson 写出）
 */
public class SignpostBean {
    private String source;
    private String classroom;
    private String uid;

    public void setSource(String source) {
        this.source = source;
    }

    public void setClassroom(String classroom) {
        this.classroom = classroom;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
