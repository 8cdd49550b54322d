package com.example.android.new_nds_study.note.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.Add_StudyRecordBean;

public interface AddStudyRecordModleListener {
    void success(Add_StudyRecordBean add_studyRecordBean);
}
