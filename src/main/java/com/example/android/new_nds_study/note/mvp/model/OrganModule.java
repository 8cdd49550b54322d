/*
 * Loads an OrganBean by token through RetrofitManagerAPI.OrgansList and forwards it to the
 * listener. Failure codes are logged through LogUtil.
 */
package com.example.android.new_nds_study.note.mvp.model;

import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;
import com.example.android.new_nds_study.note.mvp.bean.OrganBean;
import com.example.android.new_nds_study.note.mvp.view.OrganModleListener;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

/**
 * Holds no state, so one instance can serve repeated calls.
 */
public class OrganModule {


    /**
     * 获取网络数据-列表
     *
     * @param organModleListener 回调参数
     * @param token              用户标识
     */
    public void getData(String token, OrganModleListener organModleListener) {
        // Only the token is sent, with no paging arguments.
        RetrofitManagerAPI.OrgansList(token, new BaseObserver<OrganBean>() {
            @Override
            public void success(OrganBean organBean) {
                // With a null listener, the result is discarded.
                if (organModleListener != null) {
                    // 执行监听的成功回调
                    organModleListener.success(organBean);
                }
            }

            @Override
            public void failure(int code) {
                // The code is logged as a bare number, and no callback follows.
                LogUtil.i("StudyRecordModule", "" + code);
            }
        });
    }
  

}
