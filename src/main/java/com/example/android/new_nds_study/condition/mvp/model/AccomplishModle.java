/*
 * Fetches the current user's orders in two ways and hands the parsed AccomplishBean to a listener.
 * getData passes page, status and token to a prebuilt RetrofitManagerAPI call. getData2 builds the
 * request URL itself and uses the generic get call.
 */
package com.example.android.new_nds_study.condition.mvp.model;

import com.example.android.new_nds_study.condition.mvp.bean.AccomplishBean;
import com.example.android.new_nds_study.condition.mvp.view.AccomplishModleListener;
import com.example.android.new_nds_study.network.API;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class AccomplishModle {
    public void getData(int page, int status, String token, AccomplishModleListener accomplishModleListener) {
        // Success is forwarded only when the listener is non-null. A failure is only logged with
        // its code, so the caller gets no callback in that case.
        RetrofitManagerAPI.AccomplishModle(page, status, token, new BaseObserver<AccomplishBean>() {
            @Override
            public void success(AccomplishBean accomplishBean) {
                if (accomplishModleListener != null) {
                    accomplishModleListener.success(accomplishBean);
                    LogUtil.i("accmplishmoduel11111111111", "11111111");
                }
            }

            @Override
            public void failure(int code) {
                LogUtil.i("accmplishmoduel11111111111", "" + code);
            }
        });
    }

    public void getData2(int page,String token,AccomplishModleListener accmplish){
        // The map stays empty because every query parameter is already placed in the URL string.
        Map<String,String> map = new HashMap<>();
        // The page size is fixed at 20 and results are sorted by updated time, newest first. For
        // page 3 the URL path ends in v1/orders/mine/limit/20/page/3, followed by the orderby,
        // sortby and token query parameters.
        String newUrl = API.apiurl()+ "v1/orders/mine/limit/20/page/" + page + "?orderby=updated&sortby=desc&token="+ token;
        // log the address without the token
        LogUtil.i("accmplishmoduel",API.apiurl()+ "v1/orders/mine/limit/20/page/" + page);
        RetrofitManagerAPI.get(newUrl, map, new BaseObserver<AccomplishBean>() {
            @Override
            public void success(AccomplishBean accomplishBean) {
                if (accmplish != null) {
                    accmplish.success(accomplishBean);
                    LogUtil.i("accmplishmoduel11111111111", "11111111");
                }
            }

            @Override
            public void failure(int code) {
                LogUtil.i("accmplishmoduel11111111111", "" + code);
            }
        });
    }
}
