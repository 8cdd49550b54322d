/*
 * Two note-deletion calls follow one pattern. getData sends a course id and note id through
 * RetrofitManagerAPI.DeletenoteModel and reuses the AddClassUserBean type and its listener for the
 * answer. deleteNote_Select uses Gson to turn a list of string maps into a JSON body for
 * RetrofitManagerAPI.deletenote and reports through MyDeleteSelectNoteModleListener. Both only log
 * failures.
 */
package com.example.android.new_nds_study.course.mvp.model;

import android.util.Log;

import com.example.android.new_nds_study.condition.mvp.view.AddClassUserModuleListener;
import com.example.android.new_nds_study.course.mvp.bean.AddClassUserBean;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;
import com.example.android.new_nds_study.note.mvp.bean.MyDeleteSelectNoteBean;
import com.example.android.new_nds_study.note.mvp.view.MyDeleteSelectNoteModleListener;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DeletenoteModel {
    /**
     * The response type and listener are those of the add-class-user call, so callers handle the
     * result with an AddClassUserModuleListener.
     */
    public void getData(String course_id, String note_id, String token, final AddClassUserModuleListener addClassUserModuleListener) {

        RetrofitManagerAPI.DeletenoteModel(course_id, note_id, token, new BaseObserver<AddClassUserBean>() {

            @Override
            public void success(AddClassUserBean addclassbean) {
                if (addClassUserModuleListener != null) {
                    addClassUserModuleListener.success(addclassbean);
                }
            }

            @Override
            public void failure(int code) {
                LogUtil.i("vvvvvvvv",code+"");
            }

        });
    }
    /**
     * Each map becomes one JSON object, so a single map {k=v} gives [{"k":"v"}] and an empty list
     * gives [].
     */
    public void deleteNote_Select(String token, List<Map<String,String>> mapList, final MyDeleteSelectNoteModleListener noteModleListener) {

        Gson gson = new Gson();
        String json = gson.toJson(mapList);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        RetrofitManagerAPI.deletenote(requestBody,token,new BaseObserver<MyDeleteSelectNoteBean>() {
            @Override
            public void success(MyDeleteSelectNoteBean deleteSelectNoteBean) {
                if (noteModleListener != null) {
                    noteModleListener.sucess(deleteSelectNoteBean);
                }
                // This log runs whether or not a listener was given.
                Log.i("deleteNote_Select","成功");
            }

            @Override
            public void failure(int code) {
                // The code is logged, and the listener is not called.
                Log.i("deleteNote_Select","失败"+code);
            }
        });
    }
}
