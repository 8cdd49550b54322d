/*
 * Passes all three kinds of SunchModle callback on to the listener given to the constructor:
 * success and onNext carry a String, and failure carries an int code. getData forwards the unit id
 * and token with one anonymous listener that implements all three methods, and each method
 * forwards to the same stored listener. detach sets that listener to null, which silences every
 * one of the three paths.
 */
package com.example.android.new_nds_study.course.mvp.presenter;

import com.example.android.new_nds_study.course.mvp.model.SunchModle;
import com.example.android.new_nds_study.course.mvp.view.SunchModleListener;
import com.example.android.new_nds_study.course.mvp.view.SunchPresenterListener;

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
                // Each of the three callbacks checks for null, since detach may run while the
                // model can still call back.
                if (sunchPresenterListener != null) sunchPresenterListener.success(strin);
            }

            // The int code goes through unchanged, and the presenter does not interpret it.
            @Override
            public void failure(int code) {
                if (sunchPresenterListener != null) sunchPresenterListener.failure(code);
            }

            @Override
            public void onNext(String strin) {
                // The String goes through unchanged. Each call by the model becomes one call on
                // the listener.
                if (sunchPresenterListener != null) sunchPresenterListener.onNext(strin);
            }
        });
    }

    public void detach() {
        if (sunchPresenterListener != null) {
            sunchPresenterListener = null;
        }
    }
}
