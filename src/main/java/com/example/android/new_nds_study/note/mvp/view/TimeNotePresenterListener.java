package com.example.android.new_nds_study.note.mvp.view;

import com.example.android.new_nds_study.note.mvp.bean.NoteBean;

/**
 * View回调
 */
public interface TimeNotePresenterListener {
    void success(NoteBean noteBean);
}
