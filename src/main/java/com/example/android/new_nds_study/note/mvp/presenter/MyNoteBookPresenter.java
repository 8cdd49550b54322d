/*
 * Passes paging arguments and a token to MyNoteBookModle and relays the MyNoteBookBean it reports
 * back to the presenter listener. The listener field is the one piece of shared state: getData's
 * callback reads it and detach clears it, so any result after detach goes nowhere.
 */
package com.example.android.new_nds_study.note.mvp.presenter;

import com.example.android.new_nds_study.note.mvp.bean.MyNoteBookBean;
import com.example.android.new_nds_study.note.mvp.model.MyNoteBookModle;
import com.example.android.new_nds_study.note.mvp.view.MyNoteBookModleListener;
import com.example.android.new_nds_study.note.mvp.view.MyNoteBookPresenterListener;

public class MyNoteBookPresenter {
    private static final String TAG = "MyNoteBookPresenter";
    MyNoteBookPresenterListener myNoteBookPresenterListener;

    private final MyNoteBookModle myNoteBookModle;

    public MyNoteBookPresenter(MyNoteBookPresenterListener myNoteBookPresenterListener) {
        this.myNoteBookPresenterListener = myNoteBookPresenterListener;
        myNoteBookModle=new MyNoteBookModle();
    }

    /**
     * Arguments are forwarded unchanged in the order limit, page, token. The model's callback may
     * run after this method has returned.
     */
    public void getData(int limit, int page, String token) {
        myNoteBookModle.getData(limit, page,token, new MyNoteBookModleListener() {
            @Override
            public void success(MyNoteBookBean myNoteBookBean) {
                // The listener is null once detach has run.
                if (myNoteBookPresenterListener!=null){
                    myNoteBookPresenterListener.success(myNoteBookBean);
                }
            }
        });
    }
    public void detach(){
        if (myNoteBookPresenterListener!=null){
            myNoteBookPresenterListener=null;
        }
    }
}
