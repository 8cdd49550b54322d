package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.VedioLookBean;

public interface VideoLookModelLisnner {
    /**
     * Pairs with VedioLookPresenterLisnner; both use Sucess and take a VedioLookBean.
     */
    void Sucess(VedioLookBean vedioLookBean);
}
