/*
 * Fetches a page of Data_Bean results for a unit id, with the token and the related value, through
 * RetrofitManagerAPI.DataModle and forwards them to the listener.
 */
package com.example.android.new_nds_study.course.mvp.model;

import com.example.android.new_nds_study.course.mvp.bean.Data_Bean;
import com.example.android.new_nds_study.course.mvp.view.DataModleListener;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

public class DataModle {
    /**
     * related is an int passed as given, and page is not range-checked here.
     */
    public void getData(int page, String token, String unit_id,int related, final DataModleListener dataModleListener) {

        RetrofitManagerAPI.DataModle(page,token,unit_id,related,new BaseObserver<Data_Bean>() {

            @Override
            public void success(Data_Bean data_bean) {
                if (dataModleListener != null) {
                    dataModleListener.success(data_bean);
                    LogUtil.i("accmplishmoduel11111111111", "11111111");
                }
            }

            // Failures are not forwarded.
            @Override
            public void failure(int code) {

            }

        });
    }
}
