package com.example.android.new_nds_study.note.mvp.view;

import com.example.android.new_nds_study.note.mvp.bean.MyNoteBookBean;

/**
 * Model回调
 */
public interface MyNoteBookModleListener {
    void success(MyNoteBookBean myNoteBookBean);
}
