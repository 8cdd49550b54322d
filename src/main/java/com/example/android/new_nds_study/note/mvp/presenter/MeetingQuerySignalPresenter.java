/*
 * Queries sign-in data for a note. getData passes the token and note id to MeetingQuerySignalModel
 * and hands the MeetingQuerySignalBean to the view listener while it is attached. Detach clears
 * that listener.
 */
package com.example.android.new_nds_study.note.mvp.presenter;

import com.example.android.new_nds_study.note.mvp.bean.MeetingQuerySignalBean;
import com.example.android.new_nds_study.note.mvp.model.MeetingQuerySignalModel;
import com.example.android.new_nds_study.note.mvp.view.MeetingQuerySignalModelListener;
import com.example.android.new_nds_study.note.mvp.view.MeetingQuerySignalPresenterListener;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

public class MeetingQuerySignalPresenter {
    MeetingQuerySignalPresenterListener meetingQuerySignalPresenterListener; //查询签到人数的接口
    private final MeetingQuerySignalModel meetingQuerySignalModel;

    public MeetingQuerySignalPresenter(MeetingQuerySignalPresenterListener listener){
        meetingQuerySignalPresenterListener=listener;
        meetingQuerySignalModel = new MeetingQuerySignalModel();
    }

    /**
     *
     * @param token
     * @param note_id
     */
    public void getData(String token,String note_id) {

        // Only success is handled, so a failed query produces no callback.
        meetingQuerySignalModel.getData(token, note_id, new MeetingQuerySignalModelListener() {
            @Override
            public void success(MeetingQuerySignalBean memberlistbean) {
                if (meetingQuerySignalPresenterListener!=null){
                    meetingQuerySignalPresenterListener.success(memberlistbean);
                    // Logs getData().getTotal() from the reply, and only while a listener is
                    // attached.
                    LogUtil.i("meetingQuerySignalPresenterListener","meetingQuerySignalPresenterListener"+memberlistbean.getData().getTotal());
                }
            }
        });
    }
    /**
     * 销毁数据
     */
    public void detach() {

        // The check in success relies on this nulling to skip replies that arrive after the view
        // is gone.
        if (meetingQuerySignalPresenterListener != null){
            meetingQuerySignalPresenterListener = null;
        }
    }
}
