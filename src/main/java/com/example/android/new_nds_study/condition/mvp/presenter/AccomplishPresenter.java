/*
 * Relays AccomplishBean results from an AccomplishModle to a view-side
 * AccomplishPresenterListener. Each getData variant passes its arguments straight to the model
 * along with an anonymous AccomplishModleListener. That listener's success callback forwards the
 * bean to the listener held in accomplishPresenterListener and then logs its errmsg and errcode.
 * detach nulls that field, so any callback that arrives afterwards is dropped without reaching the
 * view.
 */
package com.example.android.new_nds_study.condition.mvp.presenter;

import com.example.android.new_nds_study.condition.mvp.bean.AccomplishBean;
import com.example.android.new_nds_study.condition.mvp.model.AccomplishModle;
import com.example.android.new_nds_study.condition.mvp.view.AccomplishModleListener;
import com.example.android.new_nds_study.condition.mvp.view.AccomplishPresenterListener;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

public class AccomplishPresenter {
    /**
     * Package-private and not final because detach clears it; null means no view is attached.
     */
    AccomplishPresenterListener accomplishPresenterListener;
    private final AccomplishModle accomplishModle;
    public AccomplishPresenter(AccomplishPresenterListener accomplishPresenter) {
        this.accomplishPresenterListener=accomplishPresenter;
        accomplishModle = new AccomplishModle();
    }
    /**
     * The null check runs when the model calls back, not when the request starts, so detaching in
     * between suppresses delivery and the log line.
     */
    public void getData(int page ,int status,String token){
            accomplishModle.getData(page,status,token, new AccomplishModleListener() {
                @Override
                public void success(AccomplishBean accomplishBean) {
                    if (accomplishPresenterListener!=null){
                        accomplishPresenterListener.success(accomplishBean);
                        LogUtil.i("accmplishmoduel",accomplishBean.getErrmsg()+"++++++++"+accomplishBean.getErrcode());
                    }

                }
            });
    }
    public void getData2(int page,String token){
        accomplishModle.getData2(page, token, new AccomplishModleListener() {
            @Override
            public void success(AccomplishBean accomplishBean) {
                if (accomplishPresenterListener!=null){
                    accomplishPresenterListener.success(accomplishBean);
                    LogUtil.i("accmplishmoduel",accomplishBean.getErrmsg()+"++++++++"+accomplishBean.getErrcode());
                }

            }
        });
    }
    public void detach(){
        if (accomplishPresenterListener!=null){
            accomplishPresenterListener=null;
        }
    }
}
