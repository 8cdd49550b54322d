/*
 * Delivers a UserinfoBean, and because success may throw NoSuchAlgorithmException, every caller
 * must catch or declare it.
 */
package com.example.android.new_nds_study.mine.mvp.view;

import com.example.android.new_nds_study.log_in.mvp.bean.UserinfoBean;

import java.security.NoSuchAlgorithmException;

public interface GetTokenPresenterListener {
    void success(UserinfoBean userinfoBean) throws NoSuchAlgorithmException;
}
