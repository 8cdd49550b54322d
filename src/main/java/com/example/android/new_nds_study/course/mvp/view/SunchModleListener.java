package com.example.android.new_nds_study.course.mvp.view;

/**
 * Unlike most listeners here, errors arrive through failure as an int code.
 */
public interface SunchModleListener  {
    void success(String bean);
    void failure(int op);
    void  onNext(String op);

}
