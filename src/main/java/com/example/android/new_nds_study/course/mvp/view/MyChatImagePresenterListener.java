package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.MyChatUploadImageBean;

public interface MyChatImagePresenterListener {
    void success(MyChatUploadImageBean uploadImageBean);
}
