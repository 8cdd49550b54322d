/*
 * Hands a map of request parameters to MyNoteBook_NotesModule and forwards the
 * MyNoteBook_NotesBean from its callback to the presenter listener. detach clears the listener so
 * later results are not delivered, but the callback still logs every result it receives.
 */
package com.example.android.new_nds_study.note.mvp.presenter;

import android.util.Log;

import com.example.android.new_nds_study.note.mvp.bean.MyNoteBook_NotesBean;
import com.example.android.new_nds_study.note.mvp.model.MyNoteBook_NotesModule;
import com.example.android.new_nds_study.note.mvp.view.MyNoteBook_NotesModleListener;
import com.example.android.new_nds_study.note.mvp.view.MyNoteBook_NotesPresenterListener;

import java.util.Map;

public class MyNoteBook_NotesPresenter {
    MyNoteBook_NotesPresenterListener presenterListener;

    private final MyNoteBook_NotesModule myNoteBookNotesModule;

    public MyNoteBook_NotesPresenter(MyNoteBook_NotesPresenterListener presenterListener) {
        this.presenterListener = presenterListener;
        myNoteBookNotesModule=new MyNoteBook_NotesModule();
    }

    /**
     * The map goes to the model as given; no keys are added or checked here.
     */
    public void getData(Map<String, String> map) {
        myNoteBookNotesModule.getData(map, new MyNoteBook_NotesModleListener() {
            @Override
            public void success(MyNoteBook_NotesBean getNoteBean) {
                if (presenterListener!=null){
                    presenterListener.success(getNoteBean);
                }
                // This runs whether or not a listener is still attached, so results are logged
                // even after detach.
                Log.i("GetNotePresenter", ""+getNoteBean);
            }
        });
    }
    public void detach(){
        if (presenterListener!=null){
            presenterListener=null;
        }
    }
}
