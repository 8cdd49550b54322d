package com.example.android.new_nds_study.note.mvp.view;

import com.example.android.new_nds_study.note.mvp.bean.GetPublicUserInfoBean;

/**
 * Model回调
 */
public interface GetPublicUserInfoModelListener {
    void success(GetPublicUserInfoBean myNoteBookBean);
}
