/*
 * Receives the CertificateBean that CertificatePresenter relays while it is still attached.
 */
package com.example.android.new_nds_study.mine.mvp.view;

import com.example.android.new_nds_study.mine.mvp.bean.CertificateBean;

public interface CertificatePresenterListener {
    void success(CertificateBean certificateBean);
}
