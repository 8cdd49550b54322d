/*
 * Passes a caller-built map of values to RetrofitManagerAPI.MyNoteBook_Notes and forwards the
 * MyNoteBook_NotesBean to the listener. Failures are dropped silently.
 */
package com.example.android.new_nds_study.note.mvp.model;

import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;
import com.example.android.new_nds_study.note.mvp.bean.MyNoteBook_NotesBean;
import com.example.android.new_nds_study.note.mvp.view.MyNoteBook_NotesModleListener;

import java.util.Map;

public class MyNoteBook_NotesModule {

    /**
     * 获取网络数据
     *
     * @param map                          type
     * @param getNoteModuleListener      回调参数
     **/
    public void getData(Map<String, String> map, MyNoteBook_NotesModleListener getNoteModuleListener) {
        // The map is the whole request. Its keys and values are not checked here, so an empty map
        // is passed on as it is.
        RetrofitManagerAPI.MyNoteBook_Notes(map, new BaseObserver<MyNoteBook_NotesBean>() {
            @Override
            public void success(MyNoteBook_NotesBean getNoteBean) {

                // With a null listener, the response is discarded.
                if (getNoteModuleListener != null) {
                    // 执行监听的成功回调
                    getNoteModuleListener.success(getNoteBean);
                }
            }

            // Failures are neither logged nor reported.
            @Override
            public void failure(int code) {
            }
        });

    }

}
