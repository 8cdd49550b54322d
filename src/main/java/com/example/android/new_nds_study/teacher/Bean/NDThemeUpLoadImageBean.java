package com.example.android.new_nds_study.teacher.Bean;

/**
 * 主题图片上传
 */
public class NDThemeUpLoadImageBean {
    private String errmsg;

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}
