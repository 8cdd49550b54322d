package com.example.android.new_nds_study.note.mvp.view;

import com.example.android.new_nds_study.note.mvp.bean.UpdateNoteBookBean;

/**
 * View回调
 */
public interface UpdateNoteBookPresenterListener {
    void success(UpdateNoteBookBean myNoteBookBean);
}
