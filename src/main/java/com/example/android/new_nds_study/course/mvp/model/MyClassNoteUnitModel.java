/*
 * Fetches notes for one course unit, paged by limit and pagenumber, as a MyNote_UnitBean and
 * passes it to the listener when one is set.
 */
package com.example.android.new_nds_study.course.mvp.model;

import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;
import com.example.android.new_nds_study.note.mvp.bean.MyNote_UnitBean;
import com.example.android.new_nds_study.note.mvp.view.MyClassNoteUnitModelListener;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

public class MyClassNoteUnitModel {
    /**
     * limit and pagenumber are strings and are forwarded unchanged, like the token, so any numeric
     * formatting is the caller's job.
     */
    public void getData(String course,String unit,  String limit , String pagenumber,String token, final MyClassNoteUnitModelListener myClassNoteUnitModelListener) {

        RetrofitManagerAPI.MyClassNoteUnitModel(course, unit,limit,pagenumber, token, new BaseObserver<MyNote_UnitBean>() {
            @Override
            public void success(MyNote_UnitBean myClassNoteUnitBean) {
                if (myClassNoteUnitModelListener!=null) {
                    myClassNoteUnitModelListener.success(myClassNoteUnitBean);

                }
            }

            @Override
            public void failure(int code) {
                // A failure only writes the error code to the log; the listener hears nothing.
                LogUtil.i("vvvvvvvv",""+code);
            }
        });
    }
}
