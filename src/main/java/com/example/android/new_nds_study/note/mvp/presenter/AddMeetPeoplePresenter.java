/*
 * Presenter for adding members to a meeting. The view's listener is held until detach, and each
 * getData call goes through the AddMeetPeopleModle built in the constructor. A successful
 * AddMeetPeopleBean is passed back to the view. Only success reaches the view, because the model
 * listener here implements nothing else.
 */
package com.example.android.new_nds_study.note.mvp.presenter;

import android.util.Log;

import com.example.android.new_nds_study.note.mvp.bean.AddMeetPeopleBean;
import com.example.android.new_nds_study.note.mvp.model.AddMeetPeopleModle;
import com.example.android.new_nds_study.note.mvp.view.AddMeetPeopleModleListener;
import com.example.android.new_nds_study.note.mvp.view.AddMeetPeoplePrensenterListener;

import java.util.Map;

public class AddMeetPeoplePresenter {
    /**
     * Set to null by detach, and checked in every callback, so replies that arrive after detach
     * are dropped instead of reaching a view that is gone.
     */
    AddMeetPeoplePrensenterListener peoplePrensenterListener; //添加的成员
    private final AddMeetPeopleModle addMeetPeopleModle;
    private final static String TAG="AddMeetPeoplePresenter";

    public AddMeetPeoplePresenter(AddMeetPeoplePrensenterListener listener){
        peoplePrensenterListener=listener;
        addMeetPeopleModle = new AddMeetPeopleModle();
    }

    /**
     * 添加会议成员
     * @param digitalmeet_id    会议id
     * @param token             token值
     * @param map               成员数组
     */
    public void getData(String digitalmeet_id,String token,Map<String, String>map){
        addMeetPeopleModle.getData(digitalmeet_id, token, map, new AddMeetPeopleModleListener() {
            @Override
            public void success(AddMeetPeopleBean addMeetPeopleBean) {
                if (peoplePrensenterListener!=null){
                    peoplePrensenterListener.success(addMeetPeopleBean);
                    // Logged only when a listener was still attached.
                    Log.i(TAG, "presenter_success: +++++++++++++++++++++");
                }
            }
        });
    }
    /**
     * 销毁数据
     */
    public void detach() {

        if (peoplePrensenterListener != null){
            peoplePrensenterListener = null;
        }
    }
}
