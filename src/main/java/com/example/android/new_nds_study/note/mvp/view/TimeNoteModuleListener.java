package com.example.android.new_nds_study.note.mvp.view;

import com.example.android.new_nds_study.note.mvp.bean.NoteBean;

/**
 * Model回调
 */
public interface TimeNoteModuleListener {
    void success(NoteBean noteBean);
}
