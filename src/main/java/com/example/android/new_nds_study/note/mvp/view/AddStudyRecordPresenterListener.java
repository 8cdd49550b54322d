package com.example.android.new_nds_study.note.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.Add_StudyRecordBean;

public interface AddStudyRecordPresenterListener {
    void success(Add_StudyRecordBean add_studyRecordBean);
}
