/*
 * Pages through a course's notes: course id, page, limit, token and uid go to
 * RetrofitManagerAPI.ClassNoteModle, and the ClassNoteBean goes to the listener.
 */
package com.example.android.new_nds_study.course.mvp.model;

import com.example.android.new_nds_study.course.mvp.view.ClassNoteModuleListener;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;
import com.example.android.new_nds_study.note.mvp.bean.ClassNoteBean;

public class ClassNoteModle {
    /**
     * page and limit are passed on as given, and no range is checked here.
     */
    public void getData(int course_id, int page, int limit, String token,String uid, final ClassNoteModuleListener classModleListener) {

        RetrofitManagerAPI.ClassNoteModle(course_id, page, limit, token,uid,new BaseObserver<ClassNoteBean>() {

            @Override
            public void success(ClassNoteBean classNoteBean) {
                if (classModleListener != null) {
                    classModleListener.success(classNoteBean);
                }
            }

            // A failed request gives the listener nothing.
            @Override
            public void failure(int code) {

            }

        });
    }
}
