/*
 * Callback with one method that delivers a SignBean to its implementer.
 */
package com.example.android.new_nds_study.log_in.mvp.view;

import com.example.android.new_nds_study.log_in.mvp.bean.SignBean;

public interface ChangePassModuleListener {
    void success(SignBean mSignBean);
}
