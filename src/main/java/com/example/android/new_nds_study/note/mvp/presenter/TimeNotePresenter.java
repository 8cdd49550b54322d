/*
 * Forwards courses_id, litmit, page, isfree and a token to TimeNoteModule and relays the resulting
 * NoteBean to the presenter listener. Results share the NoteBean type with NotePresenter but come
 * from a different model. detach clears the listener so late callbacks are dropped.
 */
package com.example.android.new_nds_study.note.mvp.presenter;

import com.example.android.new_nds_study.note.mvp.bean.NoteBean;
import com.example.android.new_nds_study.note.mvp.model.TimeNoteModule;
import com.example.android.new_nds_study.note.mvp.view.TimeNoteModuleListener;
import com.example.android.new_nds_study.note.mvp.view.TimeNotePresenterListener;

public class TimeNotePresenter {
    private TimeNotePresenterListener timeNotePresenterListener;

    private final TimeNoteModule timeNoteModule;

    public TimeNotePresenter(TimeNotePresenterListener timeNotePresenterListener) {
        this.timeNotePresenterListener = timeNotePresenterListener;
        timeNoteModule=new TimeNoteModule();
    }

    /**
     * Parameters are forwarded unchanged in declaration order. No range checks are made on litmit,
     * page or isfree.
     */
    public void getData(String courses_id, int litmit, int page, int isfree, String token) {
        timeNoteModule.getData(courses_id, litmit, page, isfree, token, new TimeNoteModuleListener() {
            @Override
            public void success(NoteBean noteBean) {
                // The listener is null after detach.
                if (timeNotePresenterListener!=null){
                    timeNotePresenterListener.success(noteBean);
                }
            }
        });
    }
    public void detach(){
        if (timeNotePresenterListener!=null){
            timeNotePresenterListener=null;
        }
    }
}
