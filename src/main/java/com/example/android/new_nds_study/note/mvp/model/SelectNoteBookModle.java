/*
 * Requests a SelectNoteBookBean by token via RetrofitManagerAPI.Select_NoteBook and passes it to a
 * SelectNoteBookModuelListener. Failures are logged under TAG with their code.
 */
package com.example.android.new_nds_study.note.mvp.model;

import android.util.Log;

import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;
import com.example.android.new_nds_study.note.mvp.bean.SelectNoteBookBean;
import com.example.android.new_nds_study.note.mvp.view.SelectNoteBookModuelListener;

/**
 * 添加数字笔记本任务类
 */
public class SelectNoteBookModle {
    /**
     * 声明成员变量
     */
    public static final String TAG = "SelectNoteBookModle";


    /**
     * 获取网络数据
     *
     * @param token                       uuid
     * @param addNoteBookModuelListener    回调参数
     */
    public void getData(String token, SelectNoteBookModuelListener addNoteBookModuelListener) {
        // The token is the only argument, so the result depends on the token alone.
        RetrofitManagerAPI.Select_NoteBook(token,new BaseObserver<SelectNoteBookBean>() {
            @Override
            public void success(SelectNoteBookBean selectNoteBookBean) {
                // A null listener drops the response.
                if (addNoteBookModuelListener != null) {
                    addNoteBookModuelListener.success(selectNoteBookBean);
                }

            }

            @Override
            public void failure(int code) {
                // For example, a code of 404 is logged as "failure: 404", and no callback is made.
                Log.i(TAG, "failure: " + code);
            }
        });

    }
}
