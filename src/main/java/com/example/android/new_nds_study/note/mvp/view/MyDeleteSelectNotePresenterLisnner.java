package com.example.android.new_nds_study.note.mvp.view;

import com.example.android.new_nds_study.note.mvp.bean.MyDeleteSelectNoteBean;

/**
 * View回调
 */
public interface MyDeleteSelectNotePresenterLisnner {
    void sucess(MyDeleteSelectNoteBean myDeleteSelectNoteBean);
}
