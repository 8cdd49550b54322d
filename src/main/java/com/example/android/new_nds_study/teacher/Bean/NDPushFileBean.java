package com.example.android.new_nds_study.teacher.Bean;

/**
 * 上传到盒子的文件信息
 */
public class NDPushFileBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
