/*
 * One-method callback that passes a UserinfoBean result to its implementer.
 */
package com.example.android.new_nds_study.log_in.mvp.view;

import com.example.android.new_nds_study.log_in.mvp.bean.UserinfoBean;

public interface MyFragmentModuleListener {
    void success(UserinfoBean mUserinfoBean);
}
