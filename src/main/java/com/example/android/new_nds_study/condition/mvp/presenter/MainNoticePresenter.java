/*
 * Fetches a MainNoticeBean through a MianNotieModule, which takes no arguments here, and forwards
 * it to a MainNoticePresenterListener. The constructor stores the listener and creates the model.
 * The callback checks the listener for null each time it fires, which is what lets detach cut off
 * delivery.
 */
package com.example.android.new_nds_study.condition.mvp.presenter;

import com.example.android.new_nds_study.condition.mvp.bean.MainNoticeBean;
import com.example.android.new_nds_study.condition.mvp.model.MianNotieModule;
import com.example.android.new_nds_study.condition.mvp.view.MainNoticeModleListener;
import com.example.android.new_nds_study.condition.mvp.view.MainNoticePresenterListener;

public class MainNoticePresenter {
    private final MianNotieModule mianNotieModule;
    MainNoticePresenterListener mainNoticePresenterListener;
    public MainNoticePresenter(MainNoticePresenterListener mainNoticePresenterListener) {
        this.mainNoticePresenterListener=mainNoticePresenterListener;
        mianNotieModule = new MianNotieModule();
    }
    public void getData(){
        mianNotieModule.getData(new MainNoticeModleListener() {
            @Override
            public void success(MainNoticeBean mainNoticeBean) {
                if (mainNoticePresenterListener!=null){
                    mainNoticePresenterListener.success(mainNoticeBean);
                }

            }
        });
    }
    /**
     * Drops the listener reference; the presenter can still start requests, but their results go
     * nowhere.
     */
    public void detach(){
        if (mainNoticePresenterListener!=null){
            mainNoticePresenterListener=null;
        }
    }
}
