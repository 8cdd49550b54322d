/*
 * The callback that CertificatePresenter hands to CertificateModle.getData to receive a
 * CertificateBean.
 */
package com.example.android.new_nds_study.mine.mvp.view;

import com.example.android.new_nds_study.mine.mvp.bean.CertificateBean;

public interface CertificaterModleListener {
    void success(CertificateBean certificateBean);
}
