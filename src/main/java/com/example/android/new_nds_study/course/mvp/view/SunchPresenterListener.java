package com.example.android.new_nds_study.course.mvp.view;

/**
 * Same three callbacks as SunchModleListener, but a separate type.
 */
public interface SunchPresenterListener  {
    void success(String bean);
    void failure(int op);
    void  onNext(String op);
}
