package com.example.android.new_nds_study.note.mvp.view;

import com.example.android.new_nds_study.note.mvp.bean.GetNoteBean;

/**
 * 获取验证码 View回调
 */
public interface GetNotePresenterListener {
    void success(GetNoteBean getNoteBean);
}
