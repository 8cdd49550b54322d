package com.example.android.new_nds_study.util.Course;

/**
 * desc 课程活动
 */

public enum CourseActType {
    /**
     * Inserting a constant shifts the ordinal of every later value.
     */
    DRAW, //画板
    INTERACT, //讨论
    DEBATE, //辩论
    QUIZ, //答题
    TALK, //学生语音
    TEACHER_TALK, //教师语音
    RESPON, //快速响应
    RESPON_STATUS //快速响应状态
}
