package com.example.android.new_nds_study.condition.mvp.model;

import com.example.android.new_nds_study.condition.mvp.bean.PayBean;
import com.example.android.new_nds_study.condition.mvp.bean.ToPayBean;
import com.example.android.new_nds_study.condition.mvp.view.PayModleListener;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Starts payment for an order. It packs the order id, trade type and app id into a ToPayBean and
 * serializes it to JSON with Gson. It then posts the result as a UTF-8 JSON body, with the token,
 * through RetrofitManagerAPI.
 */
public class PayModle {

    public void getData(String orderid, String trade_type, String appid, String token, PayModleListener payModleListener) {
        ToPayBean toPayBean = new ToPayBean();
        toPayBean.setOrderid(orderid);
        toPayBean.setTrade_type(trade_type);
        toPayBean.setAppid(appid);
        Gson gson = new Gson();
        // By default Gson leaves null fields out, so a null argument drops that key from the body
        // instead of sending null.
        String json = gson.toJson(toPayBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        RetrofitManagerAPI.PayModel(requestBody, token, new BaseObserver<PayBean>() {
                    @Override
                    public void success(PayBean payBean) {


                        if (payModleListener != null) {
                            payModleListener.success(payBean);
                            LogUtil.i("ReviewModle", "" + payBean.getErrcode());
                        }

                    }

                    @Override
                    public void failure(int code) {

                    }
                });
    }

}
