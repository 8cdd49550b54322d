/*
 * Renames a notebook on the server. The new-name map is turned into a JSON request body and sent
 * through RetrofitManagerAPI.UpdateBook with the notebook id and token. A successful
 * UpdateNoteBookBean is handed to the caller's UpdateNoteBookModleListener. On failure only the
 * code is logged and the listener gets no call.
 */
package com.example.android.new_nds_study.note.mvp.model;

import android.util.Log;

import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;
import com.example.android.new_nds_study.note.mvp.bean.UpdateNoteBookBean;
import com.example.android.new_nds_study.note.mvp.view.UpdateNoteBookModleListener;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UpdateNoteBookModle {
    public final static String TAG="UpdateNoteBookModle";


    /**
     *
     * 修改笔记本名
     * @param mynotebooks_id   笔记本id号
     * @param token           token值
     * @param params       修改的笔记名
     */
    public void getData(String mynotebooks_id, String token, Map<String, String> params, final UpdateNoteBookModleListener myNoteBookModuelListener) {
        // Gson writes the map as a JSON object, so a map holding key "name" with value "Work"
        // becomes {"name":"Work"}.
        String s = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), s);
        RetrofitManagerAPI.UpdateBook(mynotebooks_id,token, body, new BaseObserver<UpdateNoteBookBean>() {
            /**
             * 成功的回调
             *
             * @param m
             */
            @Override
            public void success(UpdateNoteBookBean m) {
                // The listener may be null; in that case the reply is dropped and nothing is
                // logged.
                if (myNoteBookModuelListener != null) {
                    myNoteBookModuelListener.success(m);
                    Log.i(TAG, "model_success: -------------------");
                }
            }

            /**
             * 失败的回调
             *
             * @param code
             */
            @Override
            public void failure(int code) {
                Log.i(TAG, "failure: "+code);
            }
        });
    }
}
