package com.example.android.new_nds_study.note.mvp.view;

import com.example.android.new_nds_study.note.mvp.bean.MyAllClassNoteItemBean;

/**
 * View回调
 */
public interface MyAllClassNoteItemPresenterListener {
    void success(MyAllClassNoteItemBean bean);
}
