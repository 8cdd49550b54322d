package com.example.android.new_nds_study.note.mvp.view;

import com.example.android.new_nds_study.note.mvp.bean.MyAllClassNoteBean;

/**
 * Model回调
 */
public interface MyAllClassNoteModuleListener {
    void success(MyAllClassNoteBean bean);
}
