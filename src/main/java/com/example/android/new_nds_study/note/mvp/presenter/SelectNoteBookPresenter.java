/*
 * Passes a token to SelectNoteBookModle and relays the SelectNoteBookBean from its callback to the
 * presenter listener, then logs the bean's error message. detach clears the listener, which stops
 * both delivery and logging for any result that arrives later.
 */
package com.example.android.new_nds_study.note.mvp.presenter;

import android.util.Log;

import com.example.android.new_nds_study.note.mvp.bean.SelectNoteBookBean;
import com.example.android.new_nds_study.note.mvp.model.SelectNoteBookModle;
import com.example.android.new_nds_study.note.mvp.view.SelectNoteBookModuelListener;
import com.example.android.new_nds_study.note.mvp.view.SelectNoteBookPresenterListener;

public class SelectNoteBookPresenter {
    private static final String TAG = "SelectNoteBookPresenter";
    SelectNoteBookPresenterListener addNoteBookPresenterListener;

    private final SelectNoteBookModle addNoteBookModle;

    public SelectNoteBookPresenter(SelectNoteBookPresenterListener addNoteBookPresenterListener) {
        this.addNoteBookPresenterListener = addNoteBookPresenterListener;
        addNoteBookModle=new SelectNoteBookModle();
    }

    public void getData(String token) {
        addNoteBookModle.getData(token, new SelectNoteBookModuelListener() {
            @Override
            public void success(SelectNoteBookBean selectNoteBookBean) {
                // The log call sits inside this check, so it runs only while a listener is
                // attached.
                if (addNoteBookPresenterListener!=null){
                    addNoteBookPresenterListener.success(selectNoteBookBean);
                    Log.i(TAG, "success: "+selectNoteBookBean.getErrmsg());
                }
            }
        });
    }
    /**
     * Clears the field so the presenter no longer holds the listener; callbacks still pending then
     * find null and do nothing.
     */
    public void detach(){
        if (addNoteBookPresenterListener!=null){
            addNoteBookPresenterListener=null;
        }
    }
}
