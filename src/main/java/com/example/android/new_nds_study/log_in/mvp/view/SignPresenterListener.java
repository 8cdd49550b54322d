/*
 * Callback whose single success method passes a SignBean result on to the implementer.
 */
package com.example.android.new_nds_study.log_in.mvp.view;

import com.example.android.new_nds_study.log_in.mvp.bean.SignBean;

public interface SignPresenterListener  {
    void success(SignBean mLoginBean);

}
