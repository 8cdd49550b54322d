package com.example.android.new_nds_study.teacher.utils;

/**
 * 是否在做笔记
 */
public enum Class_Notework {
    NoteWork,//正在做笔记
    NoNoteWork,//没有做笔记
}
