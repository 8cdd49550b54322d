/*
 * Callback pairing onSuccess, which carries a UserinfoBean, with an argument-less onDefeated.
 */
package com.example.android.new_nds_study.log_in.mvp.view;

import com.example.android.new_nds_study.log_in.mvp.bean.UserinfoBean;

public interface MyFragmentPresenterListener  {
    void onSuccess(UserinfoBean mUserinfoBean);
    void onDefeated();
}
