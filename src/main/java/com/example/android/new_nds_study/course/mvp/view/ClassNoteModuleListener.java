package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.note.mvp.bean.ClassNoteBean;

/**
 * Model回调
 */
public interface ClassNoteModuleListener {
    void success(ClassNoteBean classNoteBean);
}
