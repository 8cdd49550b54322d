/*
 * Two values marking whether a class is in session or not.
 */
package com.example.android.new_nds_study.teacher.utils;

/**
 * 是否在上课
 */
public enum Class_State {
    Inclass,
    Outclass;
}
