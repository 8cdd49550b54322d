/*
 * Acts as the link between a view and ArrangeEventModel. getData hands the model a callback, and
 * when the model reports a list of ArrangeEventBean, the callback passes it on to the listener
 * given at construction. The listener is read each time the callback fires, so once detach has
 * cleared it, any later result is dropped instead of reaching the view.
 */
package com.example.android.new_nds_study.mine.mvp.presenter;

import com.example.android.new_nds_study.mine.mvp.bean.ArrangeEventBean;
import com.example.android.new_nds_study.mine.mvp.model.ArrangeEventModel;
import com.example.android.new_nds_study.mine.mvp.view.ArrangeEventModelLisnner;
import com.example.android.new_nds_study.mine.mvp.view.ArrangeEventPresenterLisnner;

import java.util.List;

public class ArrangeEventPresenter {

    private ArrangeEventPresenterLisnner arrangeEventPresenterLisnner;
    /**
     * Created with the presenter, so one model instance serves every getData call made on it.
     */
    private ArrangeEventModel arrangeEventModel=new ArrangeEventModel();

    public ArrangeEventPresenter(ArrangeEventPresenterLisnner arrangeEventPresenterLisnner) {
        this.arrangeEventPresenterLisnner = arrangeEventPresenterLisnner;
    }

    public void getData(String tpuid_1, String token, String start_date, String end_date, String[] context_codes) {
        arrangeEventModel.getData(tpuid_1, token, start_date, end_date, context_codes, new ArrangeEventModelLisnner() {
            @Override
            public void Sucess(List<ArrangeEventBean> arrangeEventBeanList) {
                if (arrangeEventPresenterLisnner != null) {
                    arrangeEventPresenterLisnner.Sucess(arrangeEventBeanList);
                }
            }
        });
    }


    public void detach() {

        arrangeEventPresenterLisnner=null;
    }
}
