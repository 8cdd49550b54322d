/*
 * Requests one page of the overall class course list from AllClassListModle, using a token and a
 * premium flag string, and forwards the AllClassBean to the listener set in the constructor.
 * detach clears that listener, and later results are then dropped.
 */
package com.example.android.new_nds_study.course.mvp.presenter;

import com.example.android.new_nds_study.course.mvp.bean.AllClassBean;
import com.example.android.new_nds_study.course.mvp.model.AllClassListModle;
import com.example.android.new_nds_study.course.mvp.view.AllClassListModleListener;
import com.example.android.new_nds_study.course.mvp.view.AllClassListPresenterListener;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

/**
 * 描述： 总班课程列表的接口
 */
public class AllClassListPresenter {
    AllClassListPresenterListener allClassListPresenterListener;
    private final AllClassListModle allClassListModle;

    public AllClassListPresenter(AllClassListPresenterListener allClassListPresenterListener) {
        this.allClassListPresenterListener = allClassListPresenterListener;
        allClassListModle = new AllClassListModle();
    }

    /**
     * The page, token and premium values go to the model unchanged; this method does no paging of
     * its own.
     */
    public void getData(int page,String token,String premium) {
        allClassListModle.getData(page, token,premium, new AllClassListModleListener() {
            @Override
            public void success(AllClassBean allClassBean) {
                if (allClassListPresenterListener != null) {
                    // The log runs only while a listener is attached and reads
                    // getData().getTotal(), so it expects the bean and its data to be non-null.
                    LogUtil.i("打印数据","打印数据"+allClassBean.getData().getTotal());
                    allClassListPresenterListener.success(allClassBean);
                }
            }
        });
    }

    /**
     * After this, the log line above is skipped too, because it sits behind the same listener
     * check as the delivery.
     */
    public void detach() {
        if (allClassListPresenterListener != null) {
            allClassListPresenterListener = null;
        }
    }

}
