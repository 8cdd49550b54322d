/*
 * Loads the list of all course notes for a token through MyAllClassNoteModle. The
 * MyAllClassNoteBean is passed to the view listener, which stays set until detach.
 */
package com.example.android.new_nds_study.note.mvp.presenter;

import android.util.Log;

import com.example.android.new_nds_study.note.mvp.bean.MyAllClassNoteBean;
import com.example.android.new_nds_study.note.mvp.model.MyAllClassNoteModle;
import com.example.android.new_nds_study.note.mvp.view.MyAllClassNoteModuleListener;
import com.example.android.new_nds_study.note.mvp.view.MyAllClassNotePresenterListener;

/**
 * 描    述: 我的所有课程笔记条目
 */
public class MyAllClassNotePresenter {
    private MyAllClassNotePresenterListener myAllClassNotePresenterListener;
    private MyAllClassNoteModle myAllClassNoteModle;

    public MyAllClassNotePresenter(MyAllClassNotePresenterListener changePassPresenterListener){
        myAllClassNotePresenterListener = changePassPresenterListener;
        myAllClassNoteModle = new MyAllClassNoteModle();
    }
    /**
     * @param token
     */
    public void getData(String token){
        // Only the success path exists, so errors never reach the view.
        myAllClassNoteModle.getData(token, new MyAllClassNoteModuleListener() {
            @Override
            public void success(MyAllClassNoteBean bean) {
                if (myAllClassNotePresenterListener != null){
                    myAllClassNotePresenterListener.success(bean);
                }
                // This log runs outside the null check, so it runs even after detach. It reads
                // getData().getList() from the reply.
                Log.i("MyAllClassNotePresenter", bean.getData().getList().size()+"====");
            }
        });
    }

    /**
     * 销毁数据
     */
    public void detach() {

        // Clearing the field makes later replies skip the view.
        if (myAllClassNotePresenterListener != null){
            myAllClassNotePresenterListener = null;
        }
    }
}
