package com.example.android.new_nds_study.mine.mvp.bean;

/**
 * 上传人脸照片 v1/users/{uid}/faces/add 的返回（只看 errmsg 是否为 OK）
 */
public class Face_UploadBean {

    private int errcode;
    private String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
