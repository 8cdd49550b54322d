/*
 * Receives the Face_UploadBean that Face_UploadPresenter relays until detach clears it.
 */
package com.example.android.new_nds_study.mine.mvp.view;

import com.example.android.new_nds_study.mine.mvp.bean.Face_UploadBean;

public interface Face_UploadPresenterListener {
    void success(Face_UploadBean face_uploadBean);

}
