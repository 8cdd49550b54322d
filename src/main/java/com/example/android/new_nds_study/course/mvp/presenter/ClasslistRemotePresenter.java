/*
 * Requests a remote course list from ClasslistremoteModle, filtered by type, ongoing and ctype
 * with a token, and forwards the Classlist_remoteBean to the listener given at construction. Every
 * result is also logged with its total, attached listener or not.
 */
package com.example.android.new_nds_study.course.mvp.presenter;

import com.example.android.new_nds_study.course.mvp.bean.Classlist_remoteBean;
import com.example.android.new_nds_study.course.mvp.model.ClasslistremoteModle;
import com.example.android.new_nds_study.course.mvp.view.ClasslistRemoteModleListener;
import com.example.android.new_nds_study.course.mvp.view.ClasslistRemotePresenterListener;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

/**
 * 描述： 远程课程列表
 */
public class ClasslistRemotePresenter {

    private ClasslistRemotePresenterListener classlistRemotePresenterListener;
    private ClasslistremoteModle classlistremoteModle;
    public ClasslistRemotePresenter(ClasslistRemotePresenterListener classlistRemotePresenterListener) {
        classlistremoteModle = new ClasslistremoteModle();
        this.classlistRemotePresenterListener = classlistRemotePresenterListener;
    }

    /**
     * The type, ongoing and ctype values are int filters passed to the model as given; this class
     * does not check their values.
     */
    public void getData(int type, String token, int ongoing, int ctype){
        classlistremoteModle.getData(type, token, ongoing, ctype, new ClasslistRemoteModleListener() {
            @Override
            public void success(Classlist_remoteBean classlist_remoteBean) {
                if (classlistRemotePresenterListener != null) {
                    classlistRemotePresenterListener.success(classlist_remoteBean);
                }
                // This log runs even after detach because it sits outside the listener check, and
                // it reads getData().getTotal(), so the bean and its data must be non-null whether
                // or not anyone listens.
                LogUtil.i("accmplishmoduel11111111111","classlist_remoteBean"+classlist_remoteBean.getData().getTotal());
            }
        });
    }

    /**
     * This only stops delivery; the log line in the callback still runs.
     */
    public void detach() {
        if (classlistRemotePresenterListener != null) {
            classlistRemotePresenterListener = null;
        }
    }
}
