/*
 * Loads one page of a course's note items. getData takes the course id, a page size limit, a page
 * number, a user id and a token, and hands them to MyAllClassNoteItemModle. The resulting
 * MyAllClassNoteItemBean is passed to the view listener while it is attached.
 */
package com.example.android.new_nds_study.note.mvp.presenter;

import com.example.android.new_nds_study.note.mvp.bean.MyAllClassNoteItemBean;
import com.example.android.new_nds_study.note.mvp.model.MyAllClassNoteItemModle;
import com.example.android.new_nds_study.note.mvp.view.MyAllClassNoteItemModuleListener;
import com.example.android.new_nds_study.note.mvp.view.MyAllClassNoteItemPresenterListener;

public class MyAllClassNoteItemPresenter {
    private MyAllClassNoteItemPresenterListener myAllClassNotePresenterListener;
    private MyAllClassNoteItemModle myAllClassNoteModle;

    /**
     * The listener is kept until detach. The model is built here and reused by every getData call.
     */
    public MyAllClassNoteItemPresenter(MyAllClassNoteItemPresenterListener changePassPresenterListener){
        myAllClassNotePresenterListener = changePassPresenterListener;
        myAllClassNoteModle = new MyAllClassNoteItemModle();
    }
    /**
     * @param token
     */
    public void getData(String course_id, int limit, int page, String uid, String token){
        myAllClassNoteModle.getData(course_id, limit, page,token, uid, new MyAllClassNoteItemModuleListener() {
            @Override
            public void success(MyAllClassNoteItemBean bean) {
                if (myAllClassNotePresenterListener != null){
                    myAllClassNotePresenterListener.success(bean);
                }
            }
        });
    }
    /**
     * 销毁数据
     */
    public void detach() {

        // After this, the success callback no longer reaches the view.
        if (myAllClassNotePresenterListener != null){
            myAllClassNotePresenterListener = null;
        }
    }
}
