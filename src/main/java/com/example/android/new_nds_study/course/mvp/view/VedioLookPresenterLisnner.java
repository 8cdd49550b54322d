package com.example.android.new_nds_study.course.mvp.view;

import com.example.android.new_nds_study.course.mvp.bean.VedioLookBean;

public interface VedioLookPresenterLisnner {
    /**
     * Method name is Sucess, capitalised; implementations must match that spelling exactly.
     */
    void Sucess(VedioLookBean vedioLookBean);
}
