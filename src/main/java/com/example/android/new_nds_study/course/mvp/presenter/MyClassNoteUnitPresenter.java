/*
 * Loads one page of notes for a unit within a course and forwards the bean to the listener
 * supplied at construction. detach clears that listener, so any response from an earlier getData
 * call is ignored.
 */
package com.example.android.new_nds_study.course.mvp.presenter;

import com.example.android.new_nds_study.course.mvp.model.MyClassNoteUnitModel;
import com.example.android.new_nds_study.note.mvp.bean.MyNote_UnitBean;
import com.example.android.new_nds_study.note.mvp.view.MyClassNoteUnitModelListener;
import com.example.android.new_nds_study.note.mvp.view.MyClassNoteUnitPreserentListener;

public class MyClassNoteUnitPresenter {
    private final MyClassNoteUnitModel myClassNoteUnitModel;
    private MyClassNoteUnitPreserentListener myClassNoteUnitPreserentListener;
    public MyClassNoteUnitPresenter(MyClassNoteUnitPreserentListener myClassNoteUnitPreserentListener) {
        this.myClassNoteUnitPreserentListener=myClassNoteUnitPreserentListener;
        myClassNoteUnitModel=new MyClassNoteUnitModel();
    }

    /**
     * limit and page arrive as strings and go to the model without parsing, so this layer does no
     * numeric validation.
     */
    public void getData(String course_id, String unit_id, String limit, String page, String token ){
        myClassNoteUnitModel.getData(course_id, unit_id, limit, page, token,new MyClassNoteUnitModelListener() {
            @Override
            public void success(MyNote_UnitBean myClassNoteUnitBean) {
                if (myClassNoteUnitPreserentListener!=null){
                    myClassNoteUnitPreserentListener.success(myClassNoteUnitBean);
                }
            }
        });
    }
    /**
     * 解除绑定方法
     */
    public void detach() {
       // Assigns null without a prior check; calling it several times has the same effect as
       // calling it once.
       myClassNoteUnitPreserentListener=null;
    }
}
