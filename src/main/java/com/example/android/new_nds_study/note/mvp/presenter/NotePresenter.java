/*
 * Forwards unit_id, page, uid, limit and token to NoteModule and relays the NoteBean from its
 * callback to the presenter listener. detach nulls the listener and the callback checks for null,
 * so a result arriving later is silently dropped.
 */
package com.example.android.new_nds_study.note.mvp.presenter;

import com.example.android.new_nds_study.note.mvp.bean.NoteBean;
import com.example.android.new_nds_study.note.mvp.model.NoteModule;
import com.example.android.new_nds_study.note.mvp.view.NoteModel_Listner;
import com.example.android.new_nds_study.note.mvp.view.NotePresenter_Listner;

public class NotePresenter {
    NotePresenter_Listner notePresenter_listner;

    private final NoteModule noteModule;

    public NotePresenter(NotePresenter_Listner notePresenter_listner) {
        this.notePresenter_listner = notePresenter_listner;
        noteModule = new NoteModule();
    }

    /**
     * Arguments keep this order when passed on. Here page comes before limit, unlike
     * MyNoteBookPresenter where limit comes first.
     */
    public void getData(String unit_id, int page, String uid, int limit, String token) {
        noteModule.getData(unit_id, page, uid, limit, token, new NoteModel_Listner() {
            @Override
            public void success(NoteBean noteBean) {
                if (notePresenter_listner != null) {
                    notePresenter_listner.success(noteBean);
                }
            }
        });
    }

    public void detach() {
        // The assignment is unconditional, so calling detach twice has no further effect.
        notePresenter_listner = null;
    }
}
