package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.note.mvp.bean.ClassNoteBean;

/**
 * View回调
 */
public interface ClassNotePresenterListener {
    void success(ClassNoteBean classNoteBean);
}
