package com.example.android.new_nds_study.note.mvp.view;

import com.example.android.new_nds_study.note.mvp.bean.MyAllClassNoteItemBean;

/**
 * Model回调
 */
public interface MyAllClassNoteItemModuleListener {
    void success(MyAllClassNoteItemBean bean);
}
