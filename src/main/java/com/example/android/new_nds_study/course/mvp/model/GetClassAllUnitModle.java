/*
 * Requests MyAllClassNoteItemBean data for a course, filtered by uid and status and paged by limit
 * and page, through RetrofitManagerAPI.getClassAllUnit, and forwards it to the listener.
 */
package com.example.android.new_nds_study.course.mvp.model;

import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;
import com.example.android.new_nds_study.note.mvp.bean.MyAllClassNoteItemBean;
import com.example.android.new_nds_study.note.mvp.view.GetClassUnit_LiveModuleListener;

public class GetClassAllUnitModle {

    /**
     * limit comes before page here, the reverse of the order in ClassNoteModle.getData, so check
     * the argument order when calling.
     */
    public void getData_Live(String course_id, int limit, int page, String token, String uid,String status, final GetClassUnit_LiveModuleListener classModleListener) {

        RetrofitManagerAPI.getClassAllUnit(course_id, limit, page, token, uid,status, new BaseObserver<MyAllClassNoteItemBean>() {

            @Override
            public void success(MyAllClassNoteItemBean classNoteBean) {
                if (classModleListener != null) {
                    classModleListener.success(classNoteBean);
                }
            }

            // The listener is not told of failures.
            @Override
            public void failure(int code) {

            }

        });
    }
}
