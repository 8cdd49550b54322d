/*
 * Fetches certificate data for a token. getData passes the token to CertificateModle along with a
 * callback, and the callback forwards the resulting CertificateBean to the listener. detach nulls
 * the listener, and because the callback checks the field only when it runs, results that arrive
 * after that are discarded.
 */
package com.example.android.new_nds_study.mine.mvp.presenter;

import com.example.android.new_nds_study.mine.mvp.bean.CertificateBean;
import com.example.android.new_nds_study.mine.mvp.model.CertificateModle;
import com.example.android.new_nds_study.mine.mvp.view.CertificatePresenterListener;
import com.example.android.new_nds_study.mine.mvp.view.CertificaterModleListener;

public class CertificatePresenter {
    private final CertificateModle certificateModle;
    /**
     * Package-private and non-final, because detach has to be able to clear it.
     */
    CertificatePresenterListener certificatePresenterListener;

    public CertificatePresenter(CertificatePresenterListener certificatePresenterListener) {
        this.certificatePresenterListener = certificatePresenterListener;
        certificateModle = new CertificateModle();
    }

    public void getData(String token){
        certificateModle.getData(token, new CertificaterModleListener() {
            @Override
            public void success(CertificateBean certificateBean) {
                if(certificatePresenterListener!=null){
                    certificatePresenterListener.success(certificateBean);
                }
            }
        });
    }

    public void detach(){
        if(certificatePresenterListener!=null){
            certificatePresenterListener = null;
        }
    }
}
