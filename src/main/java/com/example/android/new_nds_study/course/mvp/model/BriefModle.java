/*
 * Loads the BriefBean for a unit id through RetrofitManagerAPI.BriefModle, sending no token, and
 * delivers it to the listener if one was given.
 */
package com.example.android.new_nds_study.course.mvp.model;

import com.example.android.new_nds_study.course.mvp.bean.BriefBean;
import com.example.android.new_nds_study.course.mvp.view.BriefModleListener;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

public class BriefModle {

    public void getData(String unit_id, final BriefModleListener briefModleListener) {

        RetrofitManagerAPI.BriefModle(unit_id,new BaseObserver<BriefBean>() {

            @Override
            public void success(BriefBean briefBean) {
                // Both the callback and its fixed log line are skipped when no listener is passed.
                if (briefModleListener != null) {
                    briefModleListener.success(briefBean);
                    LogUtil.i("briefModleListener", "11111111");
                }
            }

            // Failures are neither logged nor forwarded.
            @Override
            public void failure(int code) {

            }

        });
    }
}
