/*
 * Forwards mynotes_id, a token and a parameter map to UpdateNoteModle and relays the
 * UpdateNoteBean from its callback to the presenter listener. The constructor creates the model
 * before storing the listener. detach later nulls the listener, so results arriving afterwards are
 * dropped.
 */
package com.example.android.new_nds_study.note.mvp.presenter;

import com.example.android.new_nds_study.note.mvp.bean.UpdateNoteBean;
import com.example.android.new_nds_study.note.mvp.model.UpdateNoteModle;
import com.example.android.new_nds_study.note.mvp.view.UpdateNoteModleListener;
import com.example.android.new_nds_study.note.mvp.view.UpdateNotePresenterListener;

import java.util.Map;

public class UpdateNotePresenter {
    private UpdateNoteModle noteModle;
    private UpdateNotePresenterListener presenterListener;


    public UpdateNotePresenter(UpdateNotePresenterListener presenterListener) {
        this.noteModle = new UpdateNoteModle();
        this.presenterListener = presenterListener;
    }

    /**
     * All three arguments go to the model unchanged. The callback may fire after this returns,
     * possibly after detach.
     */
    public void getData(String mynotes_id, String token, Map<String, String> map) {
        noteModle.getData(mynotes_id, token, map, new UpdateNoteModleListener() {
            @Override
            public void success(UpdateNoteBean bean) {
                // Guards against delivery after detach.
                if (presenterListener!=null){
                    presenterListener.success(bean);
                }
            }
        });
    }

    public void detach() {
        if (presenterListener!=null){
            presenterListener=null;
        }
    }
}
