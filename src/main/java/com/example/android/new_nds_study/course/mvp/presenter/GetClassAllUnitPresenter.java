/*
 * Fetches one page of a course's units through a model and forwards the resulting bean to a single
 * live-unit listener. The constructor builds its own model. getData_Live starts a request whose
 * callback checks the listener before forwarding. detach clears that listener, so any later result
 * is dropped rather than delivered to a torn-down view.
 */
package com.example.android.new_nds_study.course.mvp.presenter;

import com.example.android.new_nds_study.course.mvp.model.GetClassAllUnitModle;
import com.example.android.new_nds_study.note.mvp.bean.MyAllClassNoteItemBean;
import com.example.android.new_nds_study.note.mvp.view.GetClassUnit_LiveModuleListener;
import com.example.android.new_nds_study.note.mvp.view.GetClassUnit_LivePresenterListener;
import com.example.android.new_nds_study.note.mvp.view.GetClassUnit_Not_StartPresenterListener;
import com.example.android.new_nds_study.note.mvp.view.GetClassUnit_ReminiscePresenterListener;

public class GetClassAllUnitPresenter {
    private GetClassUnit_LivePresenterListener livePresenterListener;
    private GetClassUnit_ReminiscePresenterListener reminiscePresenterListener;
    private GetClassUnit_Not_StartPresenterListener not_startPresenterListener;

    /**
     * Created once per presenter and reused for every getData_Live call.
     */
    private GetClassAllUnitModle myAllClassNoteModle;

    public GetClassAllUnitPresenter(GetClassUnit_LivePresenterListener livePresenterListener) {
        this.livePresenterListener = livePresenterListener;
        myAllClassNoteModle = new GetClassAllUnitModle();
    }



    public void getData_Live(final String course_id, int limit, int page, final String uid, final String token, String status) {
        // Arguments go to the model in the order course_id, limit, page, token, uid, status. A
        // callback that arrives after detach finds a null listener and does nothing.
        myAllClassNoteModle.getData_Live(course_id, limit,page,token,uid,status,new GetClassUnit_LiveModuleListener() {
            @Override
            public void success(MyAllClassNoteItemBean myAllClassNoteItemBean) {
                if (livePresenterListener != null) {
                    livePresenterListener.success(myAllClassNoteItemBean);
                }
            }
        });
    }

/**
 * Only the live listener is cleared; the model's request is not cancelled, so its callback can
 * still run.
 */
public void detach(){
    if (livePresenterListener!=null){
        livePresenterListener=null;
    }
}

}
