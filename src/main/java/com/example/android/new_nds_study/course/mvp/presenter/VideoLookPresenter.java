/*
 * Passes VideoLookModel results on to the listener given to the constructor. getData forwards the
 * unit and token with a callback, and the callback relays the VedioLookBean through Sucess. The
 * model is created once per presenter and reused by every getData call. detach sets the listener
 * to null, and after that results are skipped.
 */
package com.example.android.new_nds_study.course.mvp.presenter;

import com.example.android.new_nds_study.course.mvp.bean.VedioLookBean;
import com.example.android.new_nds_study.course.mvp.model.VideoLookModel;
import com.example.android.new_nds_study.course.mvp.view.VedioLookPresenterLisnner;
import com.example.android.new_nds_study.course.mvp.view.VideoLookModelLisnner;

public class VideoLookPresenter {
    private VideoLookModel vedioLookModel = new VideoLookModel();
    private VedioLookPresenterLisnner vedioLookPresenterLisnner;

    public VideoLookPresenter(VedioLookPresenterLisnner lisnner) {

        this.vedioLookPresenterLisnner = lisnner;
    }

    /**
     * Nothing is returned. Each call passes a new callback that reads the listener field only when
     * the model reports back.
     */
    public void getData(String unit, String token) {

        vedioLookModel.getData(unit, token, new VideoLookModelLisnner() {

            @Override
            public void Sucess(VedioLookBean vedioLookBeanList) {
                // Skip delivery if detach ran while the request was pending.
                if (vedioLookPresenterLisnner != null) {
                    vedioLookPresenterLisnner.Sucess(vedioLookBeanList);
                }


            }
        });


    }

    public void detach() {
        if (vedioLookPresenterLisnner != null) {
            vedioLookPresenterLisnner = null;
        }
    }
}
