/*
 * Forwards a token and a RequestBody to MyDrawNoteModle and relays the MyDrawNoteBean from its
 * callback to the listener given at construction. The presenter creates and owns its model. The
 * listener is its only mutable state; detach clears it, and after that any result is dropped.
 */
package com.example.android.new_nds_study.note.mvp.presenter;

import com.example.android.new_nds_study.note.mvp.bean.MyDrawNoteBean;
import com.example.android.new_nds_study.note.mvp.model.MyDrawNoteModle;
import com.example.android.new_nds_study.note.mvp.view.MyDrawNoteModleLisnner;
import com.example.android.new_nds_study.note.mvp.view.MyDrawNotePresenterLisnner;

import okhttp3.RequestBody;

public class MyDrawNotePresenter {
    /**
     * Set to null by detach, so every delivery has to check it first.
     */
    MyDrawNotePresenterLisnner myDrawNotePresenterLisnner;

    private final MyDrawNoteModle myDrawNoteModle;

    public MyDrawNotePresenter(MyDrawNotePresenterLisnner myDrawNotePresenterLisnner) {
        this.myDrawNotePresenterLisnner = myDrawNotePresenterLisnner;
        myDrawNoteModle=new MyDrawNoteModle();
    }

    public void getData( String token, RequestBody location) {
        myDrawNoteModle.getData(token, location, new MyDrawNoteModleLisnner() {
            @Override
            public void success(MyDrawNoteBean myDrawNoteBean) {
                // A result that arrives after detach is discarded here and never reaches a
                // released listener.
                if (myDrawNotePresenterLisnner!=null){
                    myDrawNotePresenterLisnner.success(myDrawNoteBean);
                }
            }
        });
    }

    public void detach(){
        if (myDrawNotePresenterLisnner!=null){
            myDrawNotePresenterLisnner=null;
        }
    }
}
