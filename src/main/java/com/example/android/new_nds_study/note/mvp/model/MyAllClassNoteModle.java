/*
 * Fetches a MyAllClassNoteBean by token through RetrofitManagerAPI.MyAllClassNoteModle and passes
 * it straight to the listener. Each outcome is logged.
 */
package com.example.android.new_nds_study.note.mvp.model;

import android.util.Log;

import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;
import com.example.android.new_nds_study.note.mvp.bean.MyAllClassNoteBean;
import com.example.android.new_nds_study.note.mvp.view.MyAllClassNoteModuleListener;

/**
 *笔记本所有笔记
 */
public class MyAllClassNoteModle {
    /**
     * 声明成员变量
     */
    private static final String TAG = "MyAllClassNoteModle";

    /**
     * 获取网络数据
     *
     * @param token                       用户唯一标识
     * @param myAllClassNoteModuleListener    回调参数
     *
     */

    public void getData( String token, MyAllClassNoteModuleListener myAllClassNoteModuleListener) {
        // Only the token is sent. There are no paging or id arguments.
        RetrofitManagerAPI.MyAllClassNoteModle(token, new BaseObserver<MyAllClassNoteBean>() {
            @Override
            public void success(MyAllClassNoteBean myAllClassNoteBean) {
                Log.i(TAG, "success: ");
                // There is no null check on this success path, so callers must pass a non-null
                // listener.
                myAllClassNoteModuleListener.success(myAllClassNoteBean);
            }

            @Override
            public void failure(int code) {
                // Failure is logged without its code, and no callback follows.
                Log.i(TAG, "failure: ");
            }
        });
    }

}
