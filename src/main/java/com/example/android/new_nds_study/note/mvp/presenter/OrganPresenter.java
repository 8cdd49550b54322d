/*
 * Requests an OrganBean from OrganModule using only a token and forwards it to the listener
 * supplied at construction. The callback reads the listener field and detach clears it. No method
 * sets a listener again, so an instance delivers nothing once detached.
 */
package com.example.android.new_nds_study.note.mvp.presenter;

import com.example.android.new_nds_study.note.mvp.bean.OrganBean;
import com.example.android.new_nds_study.note.mvp.model.OrganModule;
import com.example.android.new_nds_study.note.mvp.view.OrganModleListener;
import com.example.android.new_nds_study.note.mvp.view.OrganPresenterListener;

public class OrganPresenter {
    OrganPresenterListener organPresenterListener;

    private final OrganModule organModule;

    public OrganPresenter(OrganPresenterListener organPresenterListener) {
        this.organPresenterListener = organPresenterListener;
        organModule=new OrganModule();
    }
    public void getData(String token) {
        organModule.getData(token, new OrganModleListener() {
            @Override
            public void success(OrganBean organBean) {
                // Skips delivery once detach has run.
                if (organPresenterListener!=null){
                    organPresenterListener.success(organBean);
                }
            }
        });
    }
    public void detach(){
        if (organPresenterListener!=null){
            organPresenterListener=null;
        }
    }
}
