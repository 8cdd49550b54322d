/*
 * Presenter for removing meeting members. It reuses AddMeetPeopleModle through its getData_Delete
 * call, with the same AddMeetPeopleModleListener and bean type, but reports to the view through
 * success_delete. The view listener stays set until detach, after which replies are dropped.
 */
package com.example.android.new_nds_study.note.mvp.presenter;

import android.util.Log;

import com.example.android.new_nds_study.note.mvp.bean.AddMeetPeopleBean;
import com.example.android.new_nds_study.note.mvp.model.AddMeetPeopleModle;
import com.example.android.new_nds_study.note.mvp.view.AddMeetPeopleModleListener;
import com.example.android.new_nds_study.note.mvp.view.DeleteMeetPeoplePrensenterListener;

import java.util.Map;

public class DeleteMeetPeoplePresenter {
    DeleteMeetPeoplePrensenterListener deleteMeetPeoplePrensenterListener; //删除的成员
    private final AddMeetPeopleModle addMeetPeopleModle;
    private final static String TAG="AddMeetPeoplePresenter";

    public DeleteMeetPeoplePresenter(DeleteMeetPeoplePrensenterListener listener){
        deleteMeetPeoplePrensenterListener=listener;
        addMeetPeopleModle = new AddMeetPeopleModle();
    }


    /**
     * 删除会议成员
     * @param digitalmeet_id    会议id
     * @param token             token值
     * @param map               成员数组
     */
    public void getData_Delete(String digitalmeet_id,String token,Map<String, String>map){
        // The member map is forwarded unchanged with the meeting id and token, and only a
        // successful reply comes back here.
        addMeetPeopleModle.getData_Delete(digitalmeet_id, token, map, new AddMeetPeopleModleListener() {
            @Override
            public void success(AddMeetPeopleBean addMeetPeopleBean) {
                if (deleteMeetPeoplePrensenterListener!=null){
                    deleteMeetPeoplePrensenterListener.success_delete(addMeetPeopleBean);
                    Log.i(TAG, "presenter_success: +++++++++++++++++++++");
                }
            }
        });
    }

    /**
     * 销毁数据
     */
    public void detach() {

        // Called when the view goes away; clearing the field is what makes the null check in the
        // callback skip late replies.
        if (deleteMeetPeoplePrensenterListener != null){
            deleteMeetPeoplePrensenterListener = null;
        }
    }
}
