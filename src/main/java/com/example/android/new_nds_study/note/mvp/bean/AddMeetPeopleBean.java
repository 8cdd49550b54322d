package com.example.android.new_nds_study.note.mvp.bean;

/**
 * 添加/删除会议成员
 */
public class AddMeetPeopleBean {
    private int errcode;
    private String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
