/*
 * One-method callback that delivers a SignBean to whichever class implements it.
 */
package com.example.android.new_nds_study.log_in.mvp.view;

import com.example.android.new_nds_study.log_in.mvp.bean.SignBean;

public interface SignModuleListener {
    void success(SignBean mSignBean);
}
