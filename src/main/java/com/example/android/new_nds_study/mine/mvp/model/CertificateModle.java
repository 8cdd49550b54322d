/*
 * Requests the certificate data for a token through RetrofitManagerAPI and forwards the
 * CertificateBean to the listener when one was given.
 */
package com.example.android.new_nds_study.mine.mvp.model;

import com.example.android.new_nds_study.mine.mvp.bean.CertificateBean;
import com.example.android.new_nds_study.mine.mvp.view.CertificaterModleListener;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

public class CertificateModle {

  public void getData(String token, final CertificaterModleListener certificaterModleListener) {
    RetrofitManagerAPI.CertificateModle(token, new BaseObserver<CertificateBean>() {
      @Override
      public void success(CertificateBean certificateBean) {

        if (certificaterModleListener != null) {
          certificaterModleListener.success(certificateBean);
          LogUtil.i("accmplishmoduel11111111111","11111111");
        }

      }

      // Failure only logs the code; the listener gets no callback, so a caller waiting on it sees
      // nothing.
      @Override
      public void failure(int code) {
        LogUtil.i("accmplishmoduel11111111111",""+code);
      }
    });
  }
}
