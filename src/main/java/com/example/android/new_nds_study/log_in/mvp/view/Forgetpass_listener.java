/*
 * Single callback whose success method receives an AlterBean as its result.
 */
package com.example.android.new_nds_study.log_in.mvp.view;

import com.example.android.new_nds_study.log_in.mvp.bean.AlterBean;

public interface Forgetpass_listener {
    void success(AlterBean forgetPassbean);
}
