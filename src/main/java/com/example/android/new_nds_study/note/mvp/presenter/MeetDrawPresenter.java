/*
 * Loads the drawings a notebook holds for one meeting. The token, notebook id and meeting id go to
 * MeetDrawModle, and its MySelectMeetBean reply is passed to the view's
 * SelectMeetDrawPresenterListener.
 */
package com.example.android.new_nds_study.note.mvp.presenter;

import com.example.android.new_nds_study.note.mvp.bean.MySelectMeetBean;
import com.example.android.new_nds_study.note.mvp.model.MeetDrawModle;
import com.example.android.new_nds_study.note.mvp.view.SelectMeetDrawModleListener;
import com.example.android.new_nds_study.note.mvp.view.SelectMeetDrawPresenterListener;

public class MeetDrawPresenter {
    /**
     * Holds the view's SelectMeetDrawPresenterListener. Detach sets it to null so that replies
     * arriving after that are dropped.
     */
    SelectMeetDrawPresenterListener myNoteBookPresenterListener;
    private final MeetDrawModle myNoteBookModle;
    private final static String TAG="MeetDrawPresenter";

    public MeetDrawPresenter(SelectMeetDrawPresenterListener listener){
        myNoteBookPresenterListener=listener;
        myNoteBookModle = new MeetDrawModle();
    }

    /**
     * 获取笔记本的所有信息
     * @param token             token值
     * @param mynotebook_id          笔记本id
     * @param digitalmeet_id      会议id
     */
    public void getData(String token, String mynotebook_id, String digitalmeet_id){
        // Arguments are forwarded in the order received, and only the success path is handled.
        myNoteBookModle.getData(token, mynotebook_id, digitalmeet_id, new SelectMeetDrawModleListener() {
            @Override
            public void success(MySelectMeetBean myNoteBookBean) {
                if (myNoteBookPresenterListener!=null){
                    myNoteBookPresenterListener.success(myNoteBookBean);
                }
            }
        });
    }

    /**
     * 销毁数据
     */
    public void detach() {

        if (myNoteBookPresenterListener != null){
            myNoteBookPresenterListener = null;
        }
    }
}
