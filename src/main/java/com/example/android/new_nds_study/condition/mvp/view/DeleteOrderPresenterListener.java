/*
 * View-side callback to which DeleteOrderPresenter forwards each DeleteOrderBean until detached.
 */
package com.example.android.new_nds_study.condition.mvp.view;

import com.example.android.new_nds_study.condition.mvp.bean.DeleteOrderBean;

public interface DeleteOrderPresenterListener {
    void success(DeleteOrderBean testBean);
}
