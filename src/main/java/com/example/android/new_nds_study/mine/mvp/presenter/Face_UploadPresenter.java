/*
 * Uploads a face image. getData hands uid, token, direction and an OkHttp multipart part to
 * Face_UploadMoudle.Face_upload together with a lambda callback, which passes the returned
 * Face_UploadBean to the listener. After detach sets the listener to null, the lambda skips
 * delivery.
 */
package com.example.android.new_nds_study.mine.mvp.presenter;

import com.example.android.new_nds_study.mine.mvp.bean.Face_UploadBean;
import com.example.android.new_nds_study.mine.mvp.model.Face_UploadMoudle;
import com.example.android.new_nds_study.mine.mvp.view.Face_UploadPresenterListener;

import okhttp3.MultipartBody;

public class Face_UploadPresenter {
    private final Face_UploadMoudle face_uploadMoudle;
    private Face_UploadPresenterListener face_uploadPresenterListener;

    public Face_UploadPresenter(Face_UploadPresenterListener face_uploadPresenterListener) {
        this.face_uploadPresenterListener = face_uploadPresenterListener;
        face_uploadMoudle = new Face_UploadMoudle();
    }

    /**
     * face is an already-built multipart form part, and this method forwards it unchanged to the
     * module.
     */
    public void getData(String uid, String token, String direction, MultipartBody.Part face) {
        face_uploadMoudle.Face_upload(uid, token, direction, face, face_uploadBean -> {
            if (face_uploadPresenterListener != null) {
                face_uploadPresenterListener.success(face_uploadBean);
            }
        });
    }

    public void detach() {
        if (face_uploadPresenterListener != null) {
            face_uploadPresenterListener = null;
        }
    }
}
