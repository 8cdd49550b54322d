/*
 * Loads one page of MyNoteBookBean results with limit, page and token via
 * RetrofitManagerAPI.My_NoteBook and relays it to the listener. Failures are logged with their
 * code.
 */
package com.example.android.new_nds_study.note.mvp.model;

import android.util.Log;

import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;
import com.example.android.new_nds_study.note.mvp.bean.MyNoteBookBean;
import com.example.android.new_nds_study.note.mvp.view.MyNoteBookModleListener;

/**
 * 我的数字笔记本显示
 */

public class MyNoteBookModle {
    /**
     * 声明成员变量
     */
    public static final String TAG = "MyNoteBookModle";



    /**
     * 获取网络数据
     *
     * @param limit                   每页大多
     * @param page                    第几页
     * @param token                   uuid
     * @param myNoteBookModuelListener  回调参数
     */
    public void getData(int limit, int page, String token, MyNoteBookModleListener myNoteBookModuelListener) {
        // limit and page are forwarded unchanged. For example, limit 20 with page 1 is sent as
        // exactly those values, with no bounds check.
        RetrofitManagerAPI.My_NoteBook(limit, page, token, new BaseObserver<MyNoteBookBean>() {
            @Override
            public void success(MyNoteBookBean m) {
                // A null listener discards the page.
                if (myNoteBookModuelListener != null) {
                    // 执行监听的成功回调
                    myNoteBookModuelListener.success(m);
                }

            }

            @Override
            public void failure(int code) {
                // Only the code is logged, and no callback is made.
                Log.i(TAG, "failure: " + code);
            }
        });

    }
}
