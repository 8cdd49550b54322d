package com.example.android.new_nds_study.note.mvp.view;

import com.example.android.new_nds_study.note.mvp.bean.OrganBean;

/**
 * View回调
 */
public interface OrganPresenterListener {
    void success(OrganBean organBean);
}
