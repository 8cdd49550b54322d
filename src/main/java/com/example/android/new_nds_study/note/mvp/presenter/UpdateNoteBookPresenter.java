/*
 * Sends mynotebooks_id, a token and a parameter map to UpdateNoteBookModle and passes the
 * UpdateNoteBookBean from the callback on to the presenter listener. The callback checks the
 * listener before using it, and detach nulls it so later results are ignored.
 */
package com.example.android.new_nds_study.note.mvp.presenter;

import android.util.Log;

import com.example.android.new_nds_study.note.mvp.bean.UpdateNoteBookBean;
import com.example.android.new_nds_study.note.mvp.model.UpdateNoteBookModle;
import com.example.android.new_nds_study.note.mvp.view.UpdateNoteBookModleListener;
import com.example.android.new_nds_study.note.mvp.view.UpdateNoteBookPresenterListener;

import java.util.Map;

public class UpdateNoteBookPresenter {
    private static final String TAG = "UpdateNoteBookPresenter";
    UpdateNoteBookPresenterListener myNoteBookPresenterListener;

    private final UpdateNoteBookModle myNoteBookModle;

    public UpdateNoteBookPresenter(UpdateNoteBookPresenterListener myNoteBookPresenterListener) {
        this.myNoteBookPresenterListener = myNoteBookPresenterListener;
        myNoteBookModle=new UpdateNoteBookModle();
    }

    /**
     * mynotebooks_id is passed as its own argument ahead of the token and the map. None of them is
     * validated here.
     */
    public void getData(String mynotebooks_id, String token, Map<String, String> map) {
        myNoteBookModle.getData(mynotebooks_id,token,map, new UpdateNoteBookModleListener() {
            @Override
            public void success(UpdateNoteBookBean myNoteBookBean) {
                if (myNoteBookPresenterListener!=null){
                    myNoteBookPresenterListener.success(myNoteBookBean);
                    // Logged only after the result has been handed to an attached listener.
                    Log.i(TAG, "presenter_success: +++++++++++++++++++++");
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
