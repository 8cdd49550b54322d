package com.example.android.new_nds_study.condition.mvp.bean;

/**
 * 今日日程
 */
public class TodayArrangeBean {
    private String title;

    public String getTitle() {
        return title;
    }
}
