/*
 * Plain holder for one group's ids, title, serial number and creation time, each with a getter and
 * setter. It defines no toString, so logging one shows only Object's default class name and hash
 * code.
 */
package com.example.android.new_nds_study.teacher.Bean;

/**
 * 综合实践获得小组列表 接口
 */

public class NDGroupBean {

    private String group_id;
    private String camp_id;
    private String title;
    /**
     * Unset serial numbers read as 0.
     */
    private int group_serial_number;
    /**
     * Stored as the raw String; nothing here parses it into a date.
     */
    private String created_at;

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getCamp_id() {
        return camp_id;
    }

    public void setCamp_id(String camp_id) {
        this.camp_id = camp_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getGroup_serial_number() {
        return group_serial_number;
    }

    public void setGroup_serial_number(int group_serial_number) {
        this.group_serial_number = group_serial_number;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }


}
