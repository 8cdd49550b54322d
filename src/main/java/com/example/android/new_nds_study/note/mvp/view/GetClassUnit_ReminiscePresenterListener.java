package com.example.android.new_nds_study.note.mvp.view;

import com.example.android.new_nds_study.note.mvp.bean.MyAllClassNoteItemBean;

public interface GetClassUnit_ReminiscePresenterListener {
    void success(MyAllClassNoteItemBean myAllClassNoteItemBean);
}
