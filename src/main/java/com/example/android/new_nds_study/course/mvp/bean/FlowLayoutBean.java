package com.example.android.new_nds_study.course.mvp.bean;

/**
 * 流式标签：文字和右侧的小图标（0 为没有）
 */
public class FlowLayoutBean {

    private String title;
    private int img;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
