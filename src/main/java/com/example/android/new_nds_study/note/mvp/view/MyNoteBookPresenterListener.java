package com.example.android.new_nds_study.note.mvp.view;

import com.example.android.new_nds_study.note.mvp.bean.MyNoteBookBean;

/**
 * View回调
 */
public interface MyNoteBookPresenterListener {
    void success(MyNoteBookBean myNoteBookBean);
}
