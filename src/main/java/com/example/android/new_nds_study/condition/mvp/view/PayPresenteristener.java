/*
 * View-side callback to which PayPresenter forwards each PayBean until detached.
 */
package com.example.android.new_nds_study.condition.mvp.view;

import com.example.android.new_nds_study.condition.mvp.bean.PayBean;

public interface PayPresenteristener {
    void success(PayBean payBean);
}
