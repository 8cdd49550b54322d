/*
 * Looks up a ProPayStateBean for a transaction and payment id. Like the order-payment model, it
 * goes through RetrofitManager rather than RetrofitManagerAPI. The token is forwarded unprefixed.
 * A null listener discards the result, and failure codes go nowhere.
 */
package com.example.android.new_nds_study.course.mvp.model;

import com.example.android.new_nds_study.course.mvp.bean.ProPayStateBean;
import com.example.android.new_nds_study.course.mvp.view.ProPayStateModleListener;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManager;

public class ProPayStateModle {
    public void getData(String transaction,String payment_id, String  token, final ProPayStateModleListener proPayStateModleListener) {
        RetrofitManager.ProPayStateModle(transaction, payment_id, token,new BaseObserver<ProPayStateBean>() {
            @Override
            public void success(ProPayStateBean ProPayStateBean) {
                if (proPayStateModleListener!=null){
                    proPayStateModleListener.success(ProPayStateBean);
                }
            }

            @Override
            public void failure(int code) {

            }
        });
    }
}
