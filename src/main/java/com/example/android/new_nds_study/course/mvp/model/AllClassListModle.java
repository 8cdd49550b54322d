/*
 * Fetches one page of the class list through RetrofitManagerAPI.AllClassListModle, with the token
 * and premium value, and hands the AllClassBean to the listener. Failures are only logged with
 * their code.
 */
package com.example.android.new_nds_study.course.mvp.model;

import android.util.Log;

import com.example.android.new_nds_study.course.mvp.bean.AllClassBean;
import com.example.android.new_nds_study.course.mvp.view.AllClassListModleListener;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

public class AllClassListModle {
    private static final String TAG = "AllClassListModle";

    public void getData(int page, String token, String premium,final AllClassListModleListener allClassListModleListener) {

        RetrofitManagerAPI.AllClassListModle(page,token,premium,new BaseObserver<AllClassBean>() {

            @Override
            public void success(AllClassBean allclass) {

                if (allClassListModleListener != null) {
                    allClassListModleListener.success(allclass);
                    // Reads data.total only for the log, after the listener has already received
                    // the bean.
                    LogUtil.i(TAG, allclass.getData().getTotal()+"");
                }
            }

            @Override
            public void onNext(String s) {
                super.onNext(s);
            }

            @Override
            public void failure(int code) {
                // The code is logged, and the listener is not told.
                Log.i(TAG, "failure: "+code);

            }

        });
    }
}
