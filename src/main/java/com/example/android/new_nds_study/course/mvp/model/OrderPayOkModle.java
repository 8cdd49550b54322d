/*
 * Sends a fixed JSON body together with an order id and token through RetrofitManager, then relays
 * the resulting OrderPayOkBean to the listener when one is set.
 */
package com.example.android.new_nds_study.course.mvp.model;

import com.example.android.new_nds_study.condition.mvp.bean.OrderPayOkBean;
import com.example.android.new_nds_study.condition.mvp.view.OrderPayOkModleListener;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManager;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrderPayOkModle {
    /**
     * This text is set once per instance and never changes, so every order sent through this
     * object carries the same transaction_id, paytype and payaccount values.
     */
    private String orderpayok="{\n" +
            "\"transaction_id\":\"1217752501201407033233368018\",\n" +
            "\"paytype\":\"3\",\n" +
            "\"payaccount\":\"YOUR_WECHAT_APP_ID\"\n" +
            "}";
    /**
     * Reassigned on each getData call, this holds only the body most recently sent.
     */
    private RequestBody requestBody;
    public void getData(String order, String  token, final OrderPayOkModleListener orderPayOkModleListener) {
        LogUtil.i("打印数据", "打印数据---" + orderpayok);
        // The media type declares JSON in UTF-8, matching the string built above.
        requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), orderpayok);
        RetrofitManager.orderpayOK(requestBody,order,token,new BaseObserver<OrderPayOkBean>() {
            @Override
            public void success(OrderPayOkBean orderPayOkBean) {
                if (orderPayOkModleListener!=null){
                    orderPayOkModleListener.success(orderPayOkBean);
                    LogUtil.i("orderpayOK:::","打印数据---"+orderPayOkBean.getErrmsg()  +orderPayOkBean.getErrcode());
                }
            }

            @Override
            public void failure(int code) {

            }
        });
    }


}
