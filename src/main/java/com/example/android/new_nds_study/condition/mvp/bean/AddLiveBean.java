package com.example.android.new_nds_study.condition.mvp.bean;


/**
 * 加入直播的回复
 */
public class AddLiveBean {
    private int errcode;
    private String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
