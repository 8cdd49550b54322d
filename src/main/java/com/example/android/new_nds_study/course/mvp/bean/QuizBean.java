package com.example.android.new_nds_study.course.mvp.bean;

/**
 * 小测（QuizModelListener、QuizPresenterListener 的参数类型；没有调用方读取字段）
 */
public class QuizBean {
}
