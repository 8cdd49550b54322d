/*
 * Fetches one page of NoteBean results for a unit via RetrofitManagerAPI.NoteModule, using page,
 * uid, limit and token, and forwards it to the listener. Failures are ignored.
 */
package com.example.android.new_nds_study.note.mvp.model;

import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;
import com.example.android.new_nds_study.note.mvp.bean.NoteBean;
import com.example.android.new_nds_study.note.mvp.view.NoteModel_Listner;

/**
 * 笔记列表展示
 */
public class NoteModule {
    /**
     * 获取网络数据
     *
     * @param unit_id:获取笔记列表接口需要传递的参数之一
     * @param page                       当前页数
     * @param uid                        用户uid
     * @param limit                      每页显示多少
     * @param noteModel_listner          回调参数
     */
    public void getData(String unit_id, int page, String uid, int limit,String token, NoteModel_Listner noteModel_listner) {
        // Page comes before limit here, the reverse of TimeNoteModule. Both are ints, so a swap
        // would compile unnoticed.
        RetrofitManagerAPI.NoteModule(unit_id,page,uid,limit,token, new BaseObserver<NoteBean>() {
            @Override
            public void success(NoteBean noteBean) {
                // A null listener means the result is dropped.
                if (noteModel_listner!=null) {
                    // 执行监听的成功回调
                    noteModel_listner.success(noteBean);
                }
            }

            // Failures are neither logged nor forwarded.
            @Override
            public void failure(int code) {
            }
        });
    }

}
