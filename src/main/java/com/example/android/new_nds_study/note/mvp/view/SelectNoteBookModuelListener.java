package com.example.android.new_nds_study.note.mvp.view;

import com.example.android.new_nds_study.note.mvp.bean.SelectNoteBookBean;

/**
 * Model回调
 */
public interface SelectNoteBookModuelListener {
    void success(SelectNoteBookBean selectNoteBookBean);
}
