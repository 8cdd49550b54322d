package com.example.android.new_nds_study.condition.mvp.model;

import com.example.android.new_nds_study.condition.mvp.bean.DeleteOrderBean;
import com.example.android.new_nds_study.condition.mvp.view.DeleteOrderModleListener;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;

/**
 * Sends a delete request for one order id with the token and passes the DeleteOrderBean result to
 * the listener.
 */
public class DeleteOrderModule {
    public void getData(String orderid,String token, DeleteOrderModleListener testModleListener) {

        RetrofitManagerAPI.DeleteOrderModule( orderid,token,new BaseObserver<DeleteOrderBean>() {
                    @Override
                    public void success(DeleteOrderBean orderBean) {
                        if (testModleListener != null) {
                            testModleListener.success(orderBean);
                        }
                    }

                    @Override
                    public void failure(int code) {

                    }
                });
    }
}
