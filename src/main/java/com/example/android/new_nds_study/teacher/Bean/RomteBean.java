package com.example.android.new_nds_study.teacher.Bean;

/**
 * 控制台菜单项
 */
public class RomteBean {
    private String name;
    private int image_normal;
    private int image_hover;
    private boolean isclick;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImage_normal() {
        return image_normal;
    }

    public void setImage_normal(int image_normal) {
        this.image_normal = image_normal;
    }

    public int getImage_hover() {
        return image_hover;
    }

    public void setImage_hover(int image_hover) {
        this.image_hover = image_hover;
    }

    public boolean isIsclick() {
        return isclick;
    }

    public void setIsclick(boolean isclick) {
        this.isclick = isclick;
    }
}
