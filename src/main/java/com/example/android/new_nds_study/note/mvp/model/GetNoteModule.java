/*
 * Sends type, phone and device id through RetrofitManager.send and passes the resulting
 * GetNoteBean to the listener when one is supplied. Failures are silently dropped.
 */
package com.example.android.new_nds_study.note.mvp.model;

import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManager;
import com.example.android.new_nds_study.note.mvp.bean.GetNoteBean;
import com.example.android.new_nds_study.note.mvp.view.GetNoteModuleListener;

/**
 *获取数字笔记本章节列表
 */
public class GetNoteModule {


    /**
     * 获取网络数据
     *
     * @param type                       book_id
     * @param getNoteModuleListener      回调参数
     **/
    public void getNote(String type, String phone, String deviceid, GetNoteModuleListener getNoteModuleListener) {
        // The javadoc describes type as a book id. It is forwarded unchanged as the first
        // argument.
        RetrofitManager.send( type, phone,deviceid, new BaseObserver<GetNoteBean>() {
            @Override
            public void success(GetNoteBean getNoteBean) {
                // With a null listener, the successful response is discarded.
                if (getNoteModuleListener != null) {
                    // 执行监听的成功回调
                    getNoteModuleListener.success(getNoteBean);

                }
            }

            // No logging or callback happens here, so only successful responses are ever seen.
            @Override
            public void failure(int code) {
            }
        });
    }
}
