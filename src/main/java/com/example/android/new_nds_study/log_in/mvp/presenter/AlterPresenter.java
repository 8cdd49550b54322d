/*
 * Sits between the view and AlterModule: getData forwards old password, new password and token to
 * the model and relays the AlterBean to the view's listener. detach clears that listener, so a
 * response arriving afterwards is dropped; the null check in the callback keeps that case from
 * throwing.
 */
package com.example.android.new_nds_study.log_in.mvp.presenter;

import com.example.android.new_nds_study.log_in.mvp.bean.AlterBean;
import com.example.android.new_nds_study.log_in.mvp.model.AlterModule;
import com.example.android.new_nds_study.log_in.mvp.view.AlterModleListener;
import com.example.android.new_nds_study.log_in.mvp.view.AlterPresenterListener;

public class AlterPresenter {
    private final AlterModule alterModule;
    /**
     * Package-private; set by the constructor and nulled by detach.
     */
    AlterPresenterListener alterPresenterListener;
    public AlterPresenter(AlterPresenterListener alterPresenterListener){
        this.alterPresenterListener=alterPresenterListener;
        alterModule=new AlterModule();
    }
    public void getData(String oldpassword, String newpassword, String token){
        alterModule.getData(oldpassword, newpassword, token, new AlterModleListener() {
            @Override
            public void success(AlterBean alterBean) {
                if(alterPresenterListener!=null){
                    alterPresenterListener.success(alterBean);
                }

            }
        });
    }

    public void detach(){
        if(alterPresenterListener!=null){
            alterPresenterListener=null;
        }
    }
}
