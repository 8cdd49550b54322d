/*
 * Passes order id, trade type, app id and token to a PayModle and delivers the resulting PayBean
 * to a PayPresenteristener. The listener field is checked inside the model's success callback, so
 * clearing it with detach stops results from reaching a view that has gone away.
 */
package com.example.android.new_nds_study.condition.mvp.presenter;

import com.example.android.new_nds_study.condition.mvp.bean.PayBean;
import com.example.android.new_nds_study.condition.mvp.model.PayModle;
import com.example.android.new_nds_study.condition.mvp.view.PayModleListener;
import com.example.android.new_nds_study.condition.mvp.view.PayPresenteristener;

public class PayPresenter {
    private PayModle payModle;
    private PayPresenteristener payPresenteristener;
    public PayPresenter(PayPresenteristener payPresenteristener) {
        this.payPresenteristener=payPresenteristener;
        payModle = new PayModle();
    }
    public void getData(String orderid,String trade_type,String appid,String token){
        payModle.getData(orderid, trade_type, appid, token, new PayModleListener() {
            @Override
            public void success(PayBean payBean) {
                if (payPresenteristener!=null){
                    payPresenteristener.success(payBean);
                }
            }
        });
    }
    public void detach(){
        if (payPresenteristener!=null){
            payPresenteristener=null;
        }
    }
}
