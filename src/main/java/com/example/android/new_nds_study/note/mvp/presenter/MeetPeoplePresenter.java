/*
 * Loads the member list of a meeting. getData takes the meeting id first and the token second, and
 * forwards both in that order to MeetPeopleModle. The MeetPeopleBean is passed to the view
 * listener while it is attached.
 */
package com.example.android.new_nds_study.note.mvp.presenter;

import com.example.android.new_nds_study.note.mvp.bean.MeetPeopleBean;
import com.example.android.new_nds_study.note.mvp.model.MeetPeopleModle;
import com.example.android.new_nds_study.note.mvp.view.MeetPeopleModleListener;
import com.example.android.new_nds_study.note.mvp.view.MeetPeoplePresenterListener;

public class MeetPeoplePresenter {
    MeetPeoplePresenterListener myNoteBookPresenterListener;
    private final MeetPeopleModle myNoteBookModle;
    private final static String TAG="MeetPeoplePresenter";

    public MeetPeoplePresenter(MeetPeoplePresenterListener listener){
        myNoteBookPresenterListener=listener;
        myNoteBookModle = new MeetPeopleModle();
    }

    /**
     * 获取笔记本的所有信息
     * @param token
     * @param digitalmeet_id
     */
    public void getData( String digitalmeet_id, String token){
        // Only success is implemented here, so a failed request leaves the view with no callback
        // at all.
        myNoteBookModle.getData( digitalmeet_id, token, new MeetPeopleModleListener() {
            @Override
            public void success(MeetPeopleBean myNoteBookBean) {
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

        // Clearing the field makes the callback skip the view once it is gone.
        if (myNoteBookPresenterListener != null){
            myNoteBookPresenterListener = null;
        }
    }

}
