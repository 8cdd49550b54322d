/*
 * Sends a token and a parameter map to NewBuildMeetModle and relays the NewBuildBean returned
 * through the callback to the presenter listener. The callback reads the listener field and detach
 * sets it to null. After detach, a late result is neither forwarded nor logged.
 */
package com.example.android.new_nds_study.note.mvp.presenter;

import android.util.Log;

import com.example.android.new_nds_study.note.mvp.bean.NewBuildBean;
import com.example.android.new_nds_study.note.mvp.model.NewBuildMeetModle;
import com.example.android.new_nds_study.note.mvp.view.NewBuildMeetModleListener;
import com.example.android.new_nds_study.note.mvp.view.NewBuildMeetPresenterListener;

import java.util.Map;

public class NewBuildMeetPresenter {
    private static final String TAG = "NewBuildMeetPresenter";
    /**
     * Cleared by detach and checked on every callback.
     */
    NewBuildMeetPresenterListener myNoteBookPresenterListener;

    private final NewBuildMeetModle myNoteBookModle;

    public NewBuildMeetPresenter(NewBuildMeetPresenterListener myNoteBookPresenterListener) {
        this.myNoteBookPresenterListener = myNoteBookPresenterListener;
        myNoteBookModle=new NewBuildMeetModle();
    }

    /**
     * The token and map are passed through unchanged. The result arrives only through the
     * callback, not as a return value.
     */
    public void getData(String token,Map<String, String> map) {
        myNoteBookModle.getData(token,map, new NewBuildMeetModleListener() {
            @Override
            public void success(NewBuildBean myNoteBookBean) {
                if (myNoteBookPresenterListener!=null){
                    myNoteBookPresenterListener.success(myNoteBookBean);
                    // Logged only when a listener was present and received the result.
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
