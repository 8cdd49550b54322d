/*
 * Fetches one page of NoteBean results for a course, using limit, page, an isfree flag and a
 * token, via RetrofitManagerAPI.TimeNoteModule. The result has the same NoteBean type that
 * NoteModule returns, and it goes to a TimeNoteModuleListener.
 */
package com.example.android.new_nds_study.note.mvp.model;

import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;
import com.example.android.new_nds_study.note.mvp.bean.NoteBean;
import com.example.android.new_nds_study.note.mvp.view.TimeNoteModuleListener;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

/**
 * 时间倒序笔记显示在笔记本页面
 */

public class TimeNoteModule {

    /**
     * 获取网络数据
     *
     * @param course_id                   课程id
     * @param limit                      每页大小
     * @param page                       分页
     * @param noteModuleListener    回调参数
     **/
    public void getData(String course_id, int limit, int page, int isfree, String token, TimeNoteModuleListener noteModuleListener) {
        // Limit comes before page here, the reverse of NoteModule. isfree is forwarded as an int
        // without interpretation.
        RetrofitManagerAPI.TimeNoteModule(course_id, limit, page, isfree,token , new BaseObserver<NoteBean>() {
            @Override
            public void success(NoteBean timeNoteBean) {
                // With a null listener, the page is discarded.
                if (noteModuleListener != null) {
                    // 执行监听的成功回调
                    noteModuleListener.success(timeNoteBean);


                }
            }

            @Override
            public void failure(int code) {
                // Only the code is logged, and the listener is not called.
                LogUtil.i("TimeNoteModule", "" + code);
            }
        });
    }

}
