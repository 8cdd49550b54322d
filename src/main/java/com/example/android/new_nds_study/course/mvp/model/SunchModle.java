/*
 * Queries the module status of a unit. It builds the full URL by hand and passes the raw response
 * objects to the listener as strings. Unlike the other models here, it forwards success, failure
 * and onNext alike.
 */
package com.example.android.new_nds_study.course.mvp.model;

import android.util.Log;

import com.example.android.new_nds_study.course.mvp.view.SunchModleListener;
import com.example.android.new_nds_study.network.API;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

public class SunchModle {
    private static final String TAG = "SunchModle";
    public void getData(String unit_id, String token, final SunchModleListener sunchModleListener){
        // The token is sent as a query parameter. The log line below leaves it out, so the token
        // is not written to the log.
        String url= API.controlurl()+"v2/units/"+unit_id+"/modules/status?token="+token;
        Log.i(TAG, "getData: "+API.controlurl()+"v2/units/"+unit_id+"/modules/status");
        // The BaseObserver has no type argument, so the callbacks receive plain Objects and the
        // listener gets their toString form rather than a parsed bean.
        RetrofitManagerAPI.SunchModle(url, new BaseObserver() {
            @Override
            public void success(Object o) {
                LogUtil.i("打印1",""+o.toString());
                // There is no null check on the listener, so callers must pass one.
                sunchModleListener.success(o.toString());
            }

            @Override
            public void failure(int code) {
                LogUtil.i("打印2",""+code);
                sunchModleListener.failure(code);
            }

            @Override
            public void onNext(Object o) {
                LogUtil.i("打印3",""+o.toString());
                sunchModleListener.onNext(o.toString());
            }
        });
    }
}
