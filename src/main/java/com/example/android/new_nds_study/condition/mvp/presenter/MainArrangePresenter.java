/*
 * Requests a list of MainArrangeBean items from a MainArrangeModel using a token and hands the
 * list to a MainArrangePresenterLisnner through arrSucess. The model reports back through Sucess
 * on an anonymous MainArrangeModelLisnner. detach nulls the view listener so that results arriving
 * later are not delivered.
 */
package com.example.android.new_nds_study.condition.mvp.presenter;

import android.util.Log;

import com.example.android.new_nds_study.condition.mvp.bean.MainArrangeBean;
import com.example.android.new_nds_study.condition.mvp.model.MainArrangeModel;
import com.example.android.new_nds_study.condition.mvp.view.MainArrangeModelLisnner;
import com.example.android.new_nds_study.condition.mvp.view.MainArrangePresenterLisnner;

import java.util.List;

public class MainArrangePresenter {
    private MainArrangeModel mainArrangeModel;
    private MainArrangePresenterLisnner mainArrangePresenterLisnner;

    public MainArrangePresenter(MainArrangePresenterLisnner mainArrangePresenterLisnner) {
        mainArrangeModel=new MainArrangeModel();
        this.mainArrangePresenterLisnner=mainArrangePresenterLisnner;
    }
    public void getData(String token){
        mainArrangeModel.getData(token, new MainArrangeModelLisnner() {
            @Override
            public void Sucess(List<MainArrangeBean> userBeanlist) {
                // The size is logged before the listener check, so it is written even after
                // detach.
                Log.i("MainArrangePresenter", userBeanlist.size()+"-----");
                if (mainArrangePresenterLisnner!=null){
                    mainArrangePresenterLisnner.arrSucess(userBeanlist);
                }
            }
        });

    }
    public void detach(){
        if (mainArrangePresenterLisnner!=null){
            mainArrangePresenterLisnner=null;
        }
    }

}
