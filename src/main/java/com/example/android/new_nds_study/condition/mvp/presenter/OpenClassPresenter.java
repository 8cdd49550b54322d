package com.example.android.new_nds_study.condition.mvp.presenter;

import com.example.android.new_nds_study.course.mvp.bean.OpenClassBean;
import com.example.android.new_nds_study.course.mvp.view.OpenClassPreserentListener;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;

/**
 * 推荐公开课：v1/news/app/opencourses，结果交给页面（解除绑定后丢掉）
 */
public class OpenClassPresenter {
    OpenClassPreserentListener openClassPreserentListener;

    public OpenClassPresenter(OpenClassPreserentListener openClassPreserentListener) {
        this.openClassPreserentListener = openClassPreserentListener;
    }

    public void getData() {
        RetrofitManagerAPI.OpenClassModle(new BaseObserver<OpenClassBean>() {
            @Override
            public void success(OpenClassBean openClassBean) {
                if (openClassPreserentListener != null) {
                    openClassPreserentListener.success(openClassBean);
                }
            }

            @Override
            public void failure(int code) {
            }
        });
    }

    public void detach() {
        openClassPreserentListener = null;
    }
}
