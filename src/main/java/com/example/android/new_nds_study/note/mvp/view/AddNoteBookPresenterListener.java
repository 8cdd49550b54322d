package com.example.android.new_nds_study.note.mvp.view;

import com.example.android.new_nds_study.note.mvp.bean.AddNoteBookBean;

/**
 * View回调
 */
public interface AddNoteBookPresenterListener {
    void success(AddNoteBookBean addNoteBookBean);
}
