/*
 * Uploads a note page with its course, unit, note, page, notebook and meeting ids, a remark and
 * two multipart file parts through RetrofitManagerAPI.draws. The returned Draw_bean goes to a
 * DrawModleListener. Only success reaches the listener.
 */
package com.example.android.new_nds_study.note.mvp.model;

import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;
import com.example.android.new_nds_study.note.mvp.bean.Draw_bean;
import com.example.android.new_nds_study.note.mvp.view.DrawModleListener;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

import okhttp3.MultipartBody;

/**
 * 保存编辑笔记保存作画奖励
 */
public class DrawModle {
    /**
     * 获取网络数据
     *
     * @param token                       用户唯一标识
     * @param drawModleListener       回调参数
     *
     */

    public void getData(String course_Id, String token, String unit_id, String note_id,
                        String page_id,String remark, String mynotebook_id,
                        String digitalmeet_id,
                        MultipartBody.Part file,  MultipartBody.Part file2,
                        DrawModleListener drawModleListener) {
        // Arguments are forwarded positionally and unchanged, so the order of getData's parameters
        // must line up with the order draws takes them.
        RetrofitManagerAPI.draws(course_Id, token,unit_id,note_id,page_id,remark,mynotebook_id,digitalmeet_id,file,file2, new BaseObserver<Draw_bean>() {
            @Override
            public void success(Draw_bean draw_bean) {
                if (drawModleListener != null) {
                    // 执行监听的成功回调
                    drawModleListener.success(draw_bean);
                    // The toString log line runs only when a listener is present.
                    LogUtil.i("ReviewModle", "" + draw_bean.toString());
                }
            }

            // The failure code is discarded without logging, so a failed upload shows neither in
            // the listener nor in the log.
            @Override
            public void failure(int code) {
            }
        });
    }


}
