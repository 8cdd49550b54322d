package com.example.android.new_nds_study.note.mvp.view;

import com.example.android.new_nds_study.note.mvp.bean.SelectNoteBookBean;

/**
 * View回调
 */
public interface SelectNoteBookPresenterListener {
    void success(SelectNoteBookBean selectNoteBookBean);
}
