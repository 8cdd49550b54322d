/*
 * A single-method callback carrying a Face_UploadBean, so a lambda can implement it.
 */
package com.example.android.new_nds_study.mine.mvp.view;

import com.example.android.new_nds_study.mine.mvp.bean.Face_UploadBean;

public interface Face_UploadModleListener {
    void success(Face_UploadBean face_uploadBean);
}
