package com.example.android.new_nds_study.condition.mvp.bean;

/**
 * 推荐大图
 */
public class RecommendBigPictureBean {
    private int errcode;
    private String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
