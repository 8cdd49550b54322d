/*
 * Follows the same pattern for jobs. getData forwards its five arguments to ArrangeJobModel with a
 * callback that relays the model's list of ArrangeEventBean to the listener, unless detach has
 * already set that listener to null. The model side reports through Sucess, while the view side
 * receives the list through lowercase sucess.
 */
package com.example.android.new_nds_study.mine.mvp.presenter;

import com.example.android.new_nds_study.mine.mvp.bean.ArrangeEventBean;
import com.example.android.new_nds_study.mine.mvp.model.ArrangeJobModel;
import com.example.android.new_nds_study.mine.mvp.view.ArrangeJobModelLisnner;
import com.example.android.new_nds_study.mine.mvp.view.ArrangeJobPresenterLisnner;

import java.util.List;

public class ArrangeJobPresenter {
    private ArrangeJobPresenterLisnner arrangeJobPresenterLisnner;
    private ArrangeJobModel arrangeJobModel = new ArrangeJobModel();

    public ArrangeJobPresenter(ArrangeJobPresenterLisnner arrangeJobPresenterLisnner) {
        this.arrangeJobPresenterLisnner = arrangeJobPresenterLisnner;
    }

    public void getData(String tpuid_1, String token, String start_date, String end_date, String[] context_codes) {
        arrangeJobModel.getData(tpuid_1, token, start_date, end_date, context_codes, new ArrangeJobModelLisnner() {
            @Override
            public void Sucess(List<ArrangeEventBean> arrangeEventBeanList) {
                if (arrangeJobPresenterLisnner != null) {
                    arrangeJobPresenterLisnner.sucess(arrangeEventBeanList);
                }
            }
        });
    }

    public void detach(){
        // The null check makes a repeated detach harmless, and the field ends up null either way.
        if(arrangeJobPresenterLisnner != null){
            arrangeJobPresenterLisnner = null;
        }
    }

}
