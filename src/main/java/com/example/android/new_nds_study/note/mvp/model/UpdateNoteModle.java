/*
 * Renames a single note by passing its id, token and parameter map straight to
 * RetrofitManagerAPI.Update_Note, with no JSON body built here, and hands a successful
 * UpdateNoteBean to the caller's listener.
 */
package com.example.android.new_nds_study.note.mvp.model;

import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;
import com.example.android.new_nds_study.note.mvp.bean.UpdateNoteBean;
import com.example.android.new_nds_study.note.mvp.view.UpdateNoteModleListener;

import java.util.Map;

/**
 * 描    述:修改笔记的名称的Modle
 */
public class UpdateNoteModle {
    public void getData(String note_id, String token, Map<String, String> params, final UpdateNoteModleListener classModleListener){
        //在Model层写逻辑网路请求的业务------------------------
        //修改笔记名称----------------------
        RetrofitManagerAPI.Update_Note(note_id, token, params, new BaseObserver<UpdateNoteBean>() {
            @Override
            public void success(UpdateNoteBean updateNoteBean) {
                if (classModleListener!=null){
                    classModleListener.success(updateNoteBean);
                }
            }

            // The failure callback does nothing, so the listener is only ever told about success.
            @Override
            public void failure(int code) {

            }
        });
    }
}
