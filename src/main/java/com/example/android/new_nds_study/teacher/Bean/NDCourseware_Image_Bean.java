/*
 * Serializable record for one courseware image: its file path, its position, and a click flag.
 */
package com.example.android.new_nds_study.teacher.Bean;

import java.io.Serializable;

/**
 * 课件图片及其是否被点击
 */

public class NDCourseware_Image_Bean implements Serializable {
    private String image_filepath;
    /**
     * Starts at 0 until set, the same value as a real first position.
     */
    private int image_position;
    /**
     * Starts false; callers flip it through setIsclick.
     */
    private boolean isclick;

    public String getImage_filepath() {
        return image_filepath;
    }

    public void setImage_filepath(String image_filepath) {
        this.image_filepath = image_filepath;
    }

    public int getImage_position() {
        return image_position;
    }

    public void setImage_position(int image_position) {
        this.image_position = image_position;
    }

    public boolean isIsclick() {
        return isclick;
    }

    public void setIsclick(boolean isclick) {
        this.isclick = isclick;
    }

    @Override
    public String toString() {
        return "NDCourseware_Image_Bean{" +
                "image_filepath='" + image_filepath + '\'' +
                ", image_position=" + image_position +
                ", isclick=" + isclick +
                '}';
    }
}
