package com.example.android.new_nds_study.course.mvp.presenter;

import com.example.android.new_nds_study.course.mvp.model.SunchModle;
import com.example.android.new_nds_study.course.mvp.view.SunchModleListener;
import com.example.android.new_nds_study.course.mvp.view.SunchPresenterListener;

/**
 * Relays three callbacks: success and onNext carry strings, failure carries an int code.
 */
public class SunchPresenter {
    private static final String TAG="SunchPresenter";
    SunchPresenterListener sunchPresenterListener;
    private final SunchModle sunchModle;
    public SunchPresenter(SunchPresenterListener sunchPresenterListener){
               this.sunchPresenterListener=sunchPresenterListener;
               sunchModle=new SunchModle();
    }

    private String rm_code;

    public void getData(String unit_id, String token) {
        sunchModle.getData(unit_id, token, new SunchModleListener() {
            @Override
            public void success(String strin) {
                // None of the three callbacks check for null, so detach must not run while the
                // model can still call back.
                sunchPresenterListener.success(strin);
            }

            @Override
            public void failure(int code) {
                sunchPresenterListener.failure(code);
            }

            @Override
            public void onNext(String strin) {
                sunchPresenterListener.onNext(strin);
            }
        });
    }

    public void detach() {
        if (sunchPresenterListener != null) {
            sunchPresenterListener = null;
        }
    }
}
