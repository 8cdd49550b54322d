package com.example.android.new_nds_study.note.mvp.view;

import com.example.android.new_nds_study.note.mvp.bean.MyAllClassNoteBean;

/**
 * View回调
 */
public interface MyAllClassNotePresenterListener {
    void success(MyAllClassNoteBean bean);
}
