package com.example.android.new_nds_study.note.mvp.view;

import com.example.android.new_nds_study.note.mvp.bean.AddMeetPeopleBean;

/**
 * Model回调
 */
public interface AddMeetPeopleModleListener {
    void success(AddMeetPeopleBean addMeetPeopleBean);
}
