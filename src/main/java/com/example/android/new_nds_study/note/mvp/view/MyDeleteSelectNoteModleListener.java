package com.example.android.new_nds_study.note.mvp.view;

import com.example.android.new_nds_study.note.mvp.bean.MyDeleteSelectNoteBean;

/**
 * Model回调
 */
public interface MyDeleteSelectNoteModleListener {
    void sucess(MyDeleteSelectNoteBean myDeleteSelectNoteBean);
}
