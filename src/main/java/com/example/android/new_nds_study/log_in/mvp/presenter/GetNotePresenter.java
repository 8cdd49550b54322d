/*
 * Requests an SMS verification code through GetNoteModule from the note package, by type, phone
 * and device id, and hands the GetNoteBean to the view listener. detach drops the listener, so
 * later replies no longer reach the view.
 */
package com.example.android.new_nds_study.log_in.mvp.presenter;

import android.util.Log;

import com.example.android.new_nds_study.note.mvp.bean.GetNoteBean;
import com.example.android.new_nds_study.note.mvp.model.GetNoteModule;
import com.example.android.new_nds_study.note.mvp.view.GetNoteModuleListener;
import com.example.android.new_nds_study.note.mvp.view.GetNotePresenterListener;

/**
 * getnote业务逻辑层
 */
public class GetNotePresenter {
    private final GetNoteModule getNoteModule;
    GetNotePresenterListener getNotePresenterListener;
    public GetNotePresenter(GetNotePresenterListener getNotePresenterListener){
        this.getNotePresenterListener=getNotePresenterListener;
        getNoteModule=new GetNoteModule();
    }
    //返回获取到的验证码信息
    public void getNote(String type, String phone, String deviceid){

        getNoteModule.getNote(type, phone, deviceid, new GetNoteModuleListener() {
            @Override
            public void success(GetNoteBean getNoteBean) {
                //调用View层的方法传递getNoteBean
                if(getNotePresenterListener!=null){
                    getNotePresenterListener.success(getNoteBean);
                }
                // Logged after delivery, and whether or not detach has been called.
                Log.i("GetNotePresenter",""+getNoteBean);
            }
        });
    }

    public void detach(){
        if(getNotePresenterListener!=null){
            getNotePresenterListener=null;
        }
    }
}
