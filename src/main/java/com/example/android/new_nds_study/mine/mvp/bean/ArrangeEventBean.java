package com.example.android.new_nds_study.mine.mvp.bean;

/**
 * 日历事件 / 作业（ngx/canvas calendar_events 返回数组的一项）
 * course_title 不在返回里，由首页按 context_code 对上课程后设置
 */
public class ArrangeEventBean {

    private String title;
    private String start_at;
    private String end_at;
    private String description;
    private String location_name;
    private String location_address;
    private String context_code;
    private String course_title;

    public String getTitle() {
        return title;
    }

    public String getStart_at() {
        return start_at;
    }

    public String getEnd_at() {
        return end_at;
    }

    public String getDescription() {
        return description;
    }

    public String getLocation_name() {
        return location_name;
    }

    public String getLocation_address() {
        return location_address;
    }

    public String getContext_code() {
        return context_code;
    }

    public String getCourse_title() {
        return course_title;
    }

    public void setCourse_title(String course_title) {
        this.course_title = course_title;
    }
}
