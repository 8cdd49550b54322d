/*
 * Passes the result of an order request from OrderPayOkModle on to the listener given to the
 * constructor. getData gives the order and token to the model with a callback. The callback
 * forwards the OrderPayOkBean only while the listener is still set, and it logs the error code on
 * every delivery. detach sets the listener to null, so later deliveries go only to the log.
 */
package com.example.android.new_nds_study.course.mvp.presenter;

import com.example.android.new_nds_study.condition.mvp.bean.OrderPayOkBean;
import com.example.android.new_nds_study.condition.mvp.view.OrderPayOkModleListener;
import com.example.android.new_nds_study.condition.mvp.view.OrderPayOkPresenterListener;
import com.example.android.new_nds_study.course.mvp.model.OrderPayOkModle;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

public class OrderPayOkPresenter {
    private OrderPayOkModle orderPayOkModle=new OrderPayOkModle();
     private OrderPayOkPresenterListener orderPayOkPresenterListener;
     public OrderPayOkPresenter(OrderPayOkPresenterListener orderPayOkPresenterListener){
            this.orderPayOkPresenterListener=orderPayOkPresenterListener;
     }

    public void getData(String order, String token) {
        orderPayOkModle.getData(order, token, new OrderPayOkModleListener() {
            @Override
            public void success(OrderPayOkBean orderPayOkBean) {
                // Dropped when detach has run while the request was pending.
                if (orderPayOkPresenterListener != null) {
                    orderPayOkPresenterListener.success(orderPayOkBean);
                }
                // This runs even after detach and calls getErrcode on the bean, so the bean passed
                // to success must be non-null.
                LogUtil.i("打印的数据是","-----"+orderPayOkBean.getErrcode());
            }
        });
    }

    public void detach() {
        if (orderPayOkPresenterListener != null) {
            orderPayOkPresenterListener = null;
        }
    }
}
