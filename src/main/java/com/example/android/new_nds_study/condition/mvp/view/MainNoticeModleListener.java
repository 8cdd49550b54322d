/*
 * Callback that MainNoticePresenter gives MianNotieModule to receive a MainNoticeBean.
 */
package com.example.android.new_nds_study.condition.mvp.view;

import com.example.android.new_nds_study.condition.mvp.bean.MainNoticeBean;

public interface MainNoticeModleListener {
    void success(MainNoticeBean mainNoticeBean);
}
