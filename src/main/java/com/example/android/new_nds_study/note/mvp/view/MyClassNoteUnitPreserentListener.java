package com.example.android.new_nds_study.note.mvp.view;

import com.example.android.new_nds_study.note.mvp.bean.MyNote_UnitBean;

/**
 * View回调
 */
public interface MyClassNoteUnitPreserentListener {
    void success(MyNote_UnitBean myClassNoteUnitBean);
}
