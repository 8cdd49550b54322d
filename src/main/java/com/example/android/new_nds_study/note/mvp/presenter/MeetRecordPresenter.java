/*
 * Loads audio record lists through a single Meet_RecordModle, either by notebook with getData or
 * by meeting with getMeetMessage. Both paths deliver a MeetRecordBean to the same view listener,
 * so the callback alone does not show which request produced it.
 */
package com.example.android.new_nds_study.note.mvp.presenter;

import android.util.Log;

import com.example.android.new_nds_study.note.mvp.bean.MeetRecordBean;
import com.example.android.new_nds_study.note.mvp.model.Meet_RecordModle;
import com.example.android.new_nds_study.note.mvp.view.MeetRecordModleListener;
import com.example.android.new_nds_study.note.mvp.view.MeetRecordPresenterListener;

public class MeetRecordPresenter {
    MeetRecordPresenterListener myNoteBookPresenterListener;
    private final Meet_RecordModle myNoteBookModle;
    private final static String TAG="MeetRecordPresenter";

    public MeetRecordPresenter(MeetRecordPresenterListener listener){
        myNoteBookPresenterListener=listener;
        myNoteBookModle = new Meet_RecordModle();
    }

    /**
     * 获取音频的相关信息
     * @param token
     * @param mynotebooks_id
     */

    public void getData(String token,String mynotebooks_id){
        myNoteBookModle.getData(token, mynotebooks_id, new MeetRecordModleListener() {
            @Override
            public void success(MeetRecordBean myNoteBookBean) {
                if (myNoteBookPresenterListener!=null){
                    myNoteBookPresenterListener.success(myNoteBookBean);
                }
            }
        });
    }

    /**
     * Keyed by meeting id instead of notebook id. Its reply goes to the same success method as
     * getData.
     */
    public void getMeetMessage(String token,String digitalmeet_id){
        myNoteBookModle.getMeetMessage(token, digitalmeet_id, new MeetRecordModleListener() {
            @Override
            public void success(MeetRecordBean myNoteBookBean) {
                if (myNoteBookPresenterListener!=null){
                    myNoteBookPresenterListener.success(myNoteBookBean);
                    // Logs the size of getData().getList(), so it relies on the reply carrying a
                    // list.
                    Log.i(TAG, "success: "+myNoteBookBean.getData().getList().size());
                }
            }
        });
    }


    /**
     * 销毁数据
     */
    public void detach() {

        // After detach, replies from either request are dropped.
        if (myNoteBookPresenterListener != null){
            myNoteBookPresenterListener = null;
        }
    }
}
