/*
 * Sends add-study-record requests through AddStudyRecordModle and hands the resulting
 * Add_StudyRecordBean to the listener given at construction. There are two entry points, one for a
 * course unit and one for a live session. Both callbacks read the same listener field, so detach
 * stops delivery for whichever request is still outstanding.
 */
package com.example.android.new_nds_study.course.mvp.presenter;

import com.example.android.new_nds_study.course.mvp.bean.Add_StudyRecordBean;
import com.example.android.new_nds_study.course.mvp.model.AddStudyRecordModle;
import com.example.android.new_nds_study.note.mvp.view.AddStudyRecordModleListener;
import com.example.android.new_nds_study.note.mvp.view.AddStudyRecordPresenterListener;

/**
 * 描述： 添加学习记录
 */
public class AddStudyRecordPresenter {

    private AddStudyRecordPresenterListener addStudyRecordPresenterListener;
    private AddStudyRecordModle addStudyRecordModle;
    public AddStudyRecordPresenter(AddStudyRecordPresenterListener addStudyRecordPresenterListener) {
        addStudyRecordModle = new AddStudyRecordModle();
        this.addStudyRecordPresenterListener = addStudyRecordPresenterListener;
    }

    /**
     * The course form carries the unit id and unit title besides type, course id, course title and
     * token, and passes them to the model in the same order.
     */
    public void getData_Course(String type,String course_id,String course_title,String unit_id,String unit_title,String token){
        addStudyRecordModle.getData_Course(type, course_id, course_title, unit_id, unit_title,token, new AddStudyRecordModleListener() {
            @Override
            public void success(Add_StudyRecordBean add_studyRecordBean) {
                // The listener is read when the result arrives, so whatever value the field holds
                // then is the one called, if any.
                AddStudyRecordPresenterListener listener = addStudyRecordPresenterListener;
                if (listener != null) {
                    listener.success(add_studyRecordBean);
                }
            }
        });
    }

    /**
     * The live form has no unit fields: only type, course id, course title and token go to the
     * model.
     */
    public void getData_Live(String type,String course_id,String course_title,String token){
        addStudyRecordModle.getData_Live(type, course_id, course_title,token, new AddStudyRecordModleListener() {
            @Override
            public void success(Add_StudyRecordBean add_studyRecordBean) {
                // As in getData_Course, the null check and the call use one read of the field, so
                // they cannot see two different values.
                AddStudyRecordPresenterListener listener = addStudyRecordPresenterListener;
                if (listener != null) {
                    listener.success(add_studyRecordBean);
                }
            }
        });
    }

    /**
     * Clears the one listener that both request kinds deliver to.
     */
    public void detach() {
        if (addStudyRecordPresenterListener != null) {
            addStudyRecordPresenterListener = null;
        }
    }
}
