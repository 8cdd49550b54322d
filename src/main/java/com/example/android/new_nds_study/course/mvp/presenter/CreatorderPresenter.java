/*
 * Creates an order for a product through CreatorderModle from a type, product id and token,
 * forwards the CreatOrderBean to the listener given at construction, and then logs the bean's
 * error code. The log runs for every result, with or without a listener.
 */
package com.example.android.new_nds_study.course.mvp.presenter;

import com.example.android.new_nds_study.course.mvp.bean.CreatOrderBean;
import com.example.android.new_nds_study.course.mvp.model.CreatorderModle;
import com.example.android.new_nds_study.course.mvp.view.CreatorderModuleListener;
import com.example.android.new_nds_study.course.mvp.view.CreatorderPresenterListener;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

public class CreatorderPresenter {
    private CreatorderModle creatorderModle;
    private CreatorderPresenterListener creatorderPresenterListener;

    public CreatorderPresenter(CreatorderPresenterListener creatorderPresenterListener) {
        creatorderModle = new CreatorderModle();
        this.creatorderPresenterListener = creatorderPresenterListener;
    }

    /**
     * The type, product id and token pass to the model unchanged with the relaying callback.
     */
    public void getData(String type, String product_id, String token){
        creatorderModle.getData(type, product_id, token, new CreatorderModuleListener() {
            @Override
            public void success(CreatOrderBean creatOrderBean) {
                // The listener, if still attached, runs first. The bean is then read for the log, so it must be
                // non-null.
                if (creatorderPresenterListener != null) {
                    creatorderPresenterListener.success(creatOrderBean);
                }
                LogUtil.i("打印的数据是","-----"+creatOrderBean.getErrcode());
            }
        });
    }
    /**
     * This only stops delivery; the callback still reaches the log line and still reads the bean.
     */
    public void detach() {
        if (creatorderPresenterListener != null) {
            creatorderPresenterListener = null;
        }
    }
}
