package com.example.android.new_nds_study.teacher.Bean;

/**
 * 主讲老师
 */
public class teacherbean {
    private String teacherroom;
    private String teachername;
    private String teacherid;

    public String getTeacherroom() {
        return teacherroom;
    }

    public void setTeacherroom(String teacherroom) {
        this.teacherroom = teacherroom;
    }

    public String getTeachername() {
        return teachername;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }

    public String getTeacherid() {
        return teacherid;
    }

    public void setTeacherid(String teacherid) {
        this.teacherid = teacherid;
    }
}
