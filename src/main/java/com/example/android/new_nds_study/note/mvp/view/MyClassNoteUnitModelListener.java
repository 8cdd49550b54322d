package com.example.android.new_nds_study.note.mvp.view;

import com.example.android.new_nds_study.note.mvp.bean.MyNote_UnitBean;

/**
 * Model回调
 */
public interface MyClassNoteUnitModelListener {
    void success(MyNote_UnitBean myClassNoteUnitBean);
}
