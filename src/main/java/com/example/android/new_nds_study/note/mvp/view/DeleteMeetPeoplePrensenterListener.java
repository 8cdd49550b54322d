package com.example.android.new_nds_study.note.mvp.view;

import com.example.android.new_nds_study.note.mvp.bean.AddMeetPeopleBean;

/**
 * View回调
 */
public interface DeleteMeetPeoplePrensenterListener {
    void success_delete(AddMeetPeopleBean addMeetPeopleBean);
}
