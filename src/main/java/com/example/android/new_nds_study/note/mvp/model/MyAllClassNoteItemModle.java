/*
 * Requests one page of MyAllClassNoteItemBean results for a course and user through
 * RetrofitManagerAPI.MyAllClassNoteItemModle and forwards it to the listener. Failures are
 * ignored.
 */
package com.example.android.new_nds_study.note.mvp.model;

import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;
import com.example.android.new_nds_study.note.mvp.bean.MyAllClassNoteItemBean;
import com.example.android.new_nds_study.note.mvp.view.MyAllClassNoteItemModuleListener;

/**
 * Holds no state, so each call is independent.
 */
public class MyAllClassNoteItemModle {
    /**
     * 获取网络数据
     *
     * @param classModleListener:回调参数
     * @param limit                       每页显示多少
     * @param page                       第几页
     * @param uid                       用户ID
     * @param course_id                       课程id
     * @param token                       用户唯一标识
     */
     public void getData(  String course_id,int limit,int page, String token, String uid, MyAllClassNoteItemModuleListener classModleListener) {
        // Parameters are forwarded in the order they arrive, and paging is not checked here. For
        // example, limit 10 and page 2 are sent exactly as given, as are zero or negative values.
        RetrofitManagerAPI.MyAllClassNoteItemModle(course_id,limit,page,token,uid, new BaseObserver<MyAllClassNoteItemBean>() {
            @Override
            public void success(MyAllClassNoteItemBean classNoteBean) {
                // A null listener drops the page.
                if (classModleListener != null) {
                    // 执行监听的成功回调
                    classModleListener.success(classNoteBean);

                }
            }

            // Failures are neither logged nor reported.
            @Override
            public void failure(int code) {
            }
        });
    }

}
