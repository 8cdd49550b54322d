/*
 * Holds one row of the teacher list: the teacher's id, name, image and classroom text, the room's
 * id, name and classroom text, and an is_radio flag. Every field is a String except is_radio, and
 * each has a plain getter and setter. toString prints them all in declaration order.
 */
package com.example.android.new_nds_study.teacher.Bean;

/**
 * 教室右侧老师列表
 */

public class TeacherShowBean {

    /**
     * Despite answering a yes/no question, this is a String, so any yes/no meaning lives in
     * whatever text callers store in it.
     */
    private String teacher_classroom;//自己是否在教室里面
    private String teacher_name;
    private String teacher_image;//自己的头像
    private String teacher_id;
    private String room_classroom;
    private String room_name;
    private String room_id;
    /**
     * Set to false explicitly, the same as a boolean's default, so a new row starts unselected
     * until setIs_radio(true).
     */
    private boolean is_radio = false;

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    /**
     * Named isIs_radio because the is prefix sits in front of the full field name.
     */
    public boolean isIs_radio() {
        return is_radio;
    }

    public void setIs_radio(boolean is_radio) {
        this.is_radio = is_radio;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getTeacher_classroom() {
        return teacher_classroom;
    }

    public void setTeacher_classroom(String teacher_classroom) {
        this.teacher_classroom = teacher_classroom;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getTeacher_image() {
        return teacher_image;
    }

    public void setTeacher_image(String teacher_image) {
        this.teacher_image = teacher_image;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getRoom_classroom() {
        return room_classroom;
    }

    public void setRoom_classroom(String room_classroom) {
        this.room_classroom = room_classroom;
    }

    @Override
    public String toString() {
        // Strings print in single quotes, so an unset one appears as 'null'; is_radio prints bare.
        return "TeacherShowBean{" +
                "teacher_classroom='" + teacher_classroom + '\'' +
                ", teacher_name='" + teacher_name + '\'' +
                ", teacher_image='" + teacher_image + '\'' +
                ", teacher_id='" + teacher_id + '\'' +
                ", room_classroom='" + room_classroom + '\'' +
                ", room_name='" + room_name + '\'' +
                ", room_id='" + room_id + '\'' +
                ", is_radio=" + is_radio +
                '}';
    }
}
