package com.example.android.new_nds_study.mine.mvp.model;

import android.util.Log;

import com.example.android.new_nds_study.mine.mvp.bean.Face_UploadBean;
import com.example.android.new_nds_study.mine.mvp.view.Face_UploadModleListener;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManager;

import okhttp3.MultipartBody;

public class Face_UploadMoudle {

  /**
   * Sends the face part with uid, token and direction. A non-null listener gets the result, or
   * null when the request fails; the failure code is logged.
   */
  public void Face_upload(String uid,String token, String direction, MultipartBody.Part face,
      final Face_UploadModleListener faceUploadModleListener) {
    RetrofitManager.updatePhoto(uid, token, direction, face, new BaseObserver<Face_UploadBean>() {
      @Override
      public void success(Face_UploadBean face_uploadBean) {
        if (faceUploadModleListener != null) {
          faceUploadModleListener.success(face_uploadBean);
        }
      }

      @Override
      public void failure(int code) {
        Log.i("czxcxzzzz",code+"----------------");
        if (faceUploadModleListener != null) {
          faceUploadModleListener.success(null);
        }
      }
    });
  }
}
