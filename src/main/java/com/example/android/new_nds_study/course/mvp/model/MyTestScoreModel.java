/*
 * Fetches a MyTestScoreBean for a unit and quiz, sending IUID alongside JWTToken; both are
 * forwarded as given, with no prefix added here. A null listener drops the result, and a failure
 * only logs its code.
 */
package com.example.android.new_nds_study.course.mvp.model;

import com.example.android.new_nds_study.course.mvp.bean.MyTestScoreBean;
import com.example.android.new_nds_study.course.mvp.view.MyTestScoreModelListener;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

public class MyTestScoreModel {
    public void getData(String unit, String quiz_id, String IUID,String JWTToken, final MyTestScoreModelListener myTestScoreModelListener) {

        RetrofitManagerAPI.MyTestScoreModel(unit, quiz_id, IUID,JWTToken, new BaseObserver<MyTestScoreBean>() {
            @Override
            public void success(MyTestScoreBean myTestScoreBean) {
                if (myTestScoreModelListener!=null) {
                    myTestScoreModelListener.success(myTestScoreBean);

                }
            }

            @Override
            public void failure(int code) {
                // This shares the "vvvvvvvv" log tag with the other two models that log failures.
                LogUtil.i("vvvvvvvv",""+code);
            }
        });
    }

}
