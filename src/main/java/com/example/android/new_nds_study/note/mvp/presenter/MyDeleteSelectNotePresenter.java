/*
 * Deletes several selected notes in one request. getData passes the token and a list of maps to
 * DeletenoteModel.deleteNote_Select. The resulting MyDeleteSelectNoteBean is relayed to the view
 * listener while it is attached.
 */
package com.example.android.new_nds_study.note.mvp.presenter;

import com.example.android.new_nds_study.course.mvp.model.DeletenoteModel;
import com.example.android.new_nds_study.note.mvp.bean.MyDeleteSelectNoteBean;
import com.example.android.new_nds_study.note.mvp.view.MyDeleteSelectNoteModleListener;
import com.example.android.new_nds_study.note.mvp.view.MyDeleteSelectNotePresenterLisnner;

import java.util.List;
import java.util.Map;

public class MyDeleteSelectNotePresenter {
    /**
     * This field is public, unlike the fields in the other presenters. Detach sets it to null so
     * that replies arriving after that are dropped.
     */
    public MyDeleteSelectNotePresenterLisnner myDeleteSelectNotePresenterLisnner; //删除笔记的接口
    private DeletenoteModel deletenoteModel;

    public MyDeleteSelectNotePresenter(MyDeleteSelectNotePresenterLisnner listnner){
        myDeleteSelectNotePresenterLisnner = listnner;
        deletenoteModel = new DeletenoteModel();
    }

    /**
     * The arguments reach the model in reverse order, token first and then the list. An empty list
     * is passed on as it is.
     */
    public void getData(List<Map<String, String>> mapList, String token){
        deletenoteModel.deleteNote_Select(token, mapList, new MyDeleteSelectNoteModleListener() {
            @Override
            public void sucess(MyDeleteSelectNoteBean myDeleteSelectNoteBean) {
                if (myDeleteSelectNotePresenterLisnner != null){
                    myDeleteSelectNotePresenterLisnner.sucess(myDeleteSelectNoteBean);
                }
            }
        });
    }

    /**
     * 销毁数据
     */
    public void detach() {

        if (myDeleteSelectNotePresenterLisnner != null){
            myDeleteSelectNotePresenterLisnner = null;
        }
    }
}
