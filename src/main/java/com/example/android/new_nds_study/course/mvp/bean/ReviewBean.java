package com.example.android.new_nds_study.course.mvp.bean;


/**
 * 写评价的请求体 v1/courses/{course_id}/grades/add
 */
public class ReviewBean {
    private int stars;
    private String comment;

    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
