/*
 * Uploads a drawn note page. The ids, the remark and two multipart file parts are passed in the
 * same order to DrawModle. A successful Draw_bean is handed to the view's DrawPresenterListener
 * while it is attached.
 */
package com.example.android.new_nds_study.note.mvp.presenter;

import com.example.android.new_nds_study.note.mvp.bean.Draw_bean;
import com.example.android.new_nds_study.note.mvp.model.DrawModle;
import com.example.android.new_nds_study.note.mvp.view.DrawModleListener;
import com.example.android.new_nds_study.note.mvp.view.DrawPresenterListener;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

import okhttp3.MultipartBody;

public class DrawPresenter {
    private DrawPresenterListener drawPresenterListener; //绘图的接口

    private DrawModle drawModle;

    public DrawPresenter(DrawPresenterListener listener) {
        this.drawPresenterListener = listener;
        drawModle = new DrawModle();
    }

    /**
     * notefile and coverfile must be MultipartBody parts already built by the caller; this method
     * only forwards them.
     */
    public void getData(String course_Id, String token, String unit_id, String note_id, String page_id,
                        String remark,String mynotebook_id,String digitalmeet_id,
                        MultipartBody.Part notefile, MultipartBody.Part coverfile) {
        drawModle.getData(course_Id, token, unit_id, note_id, page_id,
                remark, mynotebook_id,digitalmeet_id,notefile, coverfile, new DrawModleListener() {
            @Override
            public void success(Draw_bean draw_bean) {
                if (drawPresenterListener != null) {
                    drawPresenterListener.success(draw_bean);
                }
                // This log line sits outside the null check, so it runs even after detach.
                LogUtil.i("DrawPresenter", "DrawPresenter" + draw_bean.toString());
            }
        });
    }


    /**
     * 销毁数据
     */
    public void detach() {

        // Clearing the listener stops results reaching the view, but the model request that is
        // already running is not cancelled here.
        if (drawPresenterListener != null) {
            drawPresenterListener = null;
        }
    }
}
