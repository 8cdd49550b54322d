/*
 * Loads one page of course notes through ClassNoteModle and hands the ClassNoteBean, a type from
 * the note package, to the listener given at construction. detach clears that listener, so results
 * arriving afterward are dropped.
 */
package com.example.android.new_nds_study.course.mvp.presenter;

import com.example.android.new_nds_study.course.mvp.model.ClassNoteModle;
import com.example.android.new_nds_study.course.mvp.view.ClassNoteModuleListener;
import com.example.android.new_nds_study.course.mvp.view.ClassNotePresenterListener;
import com.example.android.new_nds_study.note.mvp.bean.ClassNoteBean;

/**
 * 描述： 课程笔记
 */
public class ClassNotePresenter {

    private ClassNotePresenterListener classNotePresenterListener;
    private final ClassNoteModle classNoteModle;

    public ClassNotePresenter(ClassNotePresenterListener classNotePresenterListener) {
        this.classNotePresenterListener = classNotePresenterListener;
        classNoteModle = new ClassNoteModle();
    }

    /**
     * The ids and paging values are ints here, not strings; course_id, page, limit, token and uid
     * pass to the model in the same order.
     */
    public void getData(int course_id, int page, int limit, String token, String uid) {
        classNoteModle.getData(course_id, page, limit, token, uid, new ClassNoteModuleListener() {
            @Override
            public void success(ClassNoteBean classNoteBean) {
               if (classNotePresenterListener != null){
                   classNotePresenterListener.success(classNoteBean);
               }
            }
        });
    }

    /**
     * After this, the success callback skips delivery.
     */
    public void detach() {
        if (classNotePresenterListener != null) {
            classNotePresenterListener = null;
        }
    }
}
