package com.example.android.new_nds_study.condition.mvp.bean;

/**
 * 日程（upcoming_events 返回数组里的一项）
 */
public class MainArrangeBean {

    private String title;
    private String start_at;
    private String end_at;

    @Override
    public String toString() {
        return "MainArrangeBean{" +
                "title='" + title + '\'' +
                ", start_at='" + start_at + '\'' +
                ", end_at='" + end_at + '\'' +
                '}';
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStart_at() {
        return start_at;
    }

    public void setStart_at(String start_at) {
        this.start_at = start_at;
    }

    public String getEnd_at() {
        return end_at;
    }

    public void setEnd_at(String end_at) {
        this.end_at = end_at;
    }
}
