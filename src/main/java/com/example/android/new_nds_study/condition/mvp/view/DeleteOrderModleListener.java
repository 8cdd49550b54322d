/*
 * Callback that DeleteOrderPresenter gives DeleteOrderModule to receive a DeleteOrderBean.
 */
package com.example.android.new_nds_study.condition.mvp.view;

import com.example.android.new_nds_study.condition.mvp.bean.DeleteOrderBean;

public interface DeleteOrderModleListener {
    void success(DeleteOrderBean testBean);
}
