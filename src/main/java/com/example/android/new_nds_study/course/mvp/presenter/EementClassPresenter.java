package com.example.android.new_nds_study.course.mvp.presenter;

import com.example.android.new_nds_study.course.mvp.bean.EementClassBean;
import com.example.android.new_nds_study.course.mvp.model.EementClassModel;
import com.example.android.new_nds_study.course.mvp.view.EementModelListener;
import com.example.android.new_nds_study.course.mvp.view.EementPresenterListener;

/**
 * 描述：课程下的单元（预览）
 */
public class EementClassPresenter {
    private EementPresenterListener eementPresenterListener;

    public EementClassPresenter(EementPresenterListener eementPresenterListener) {
        this.eementPresenterListener = eementPresenterListener;
    }

    public void getData(String courses_id, String type) {
        EementClassModel.getData(courses_id, type, new EementModelListener() {
            @Override
            public void success(EementClassBean eementClassBean) {
                if (eementPresenterListener != null) {
                    eementPresenterListener.scuess(eementClassBean);
                }
            }
        });
    }

    public void detach() {
        if (eementPresenterListener != null) {
            eementPresenterListener = null;
        }
    }
}
