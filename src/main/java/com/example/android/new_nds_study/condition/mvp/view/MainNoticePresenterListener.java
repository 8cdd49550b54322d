/*
 * View-side callback to which MainNoticePresenter forwards each MainNoticeBean until detached.
 */
package com.example.android.new_nds_study.condition.mvp.view;

import com.example.android.new_nds_study.condition.mvp.bean.MainNoticeBean;

public interface MainNoticePresenterListener {
    void success(MainNoticeBean mainNoticeBean);
}
