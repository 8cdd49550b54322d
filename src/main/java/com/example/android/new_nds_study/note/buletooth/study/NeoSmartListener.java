/*
 * Callbacks that report a Bluetooth connection result, a point as a MinobexBean, and a list of
 * device beans.
 */
package com.example.android.new_nds_study.note.buletooth.study;

import com.example.android.new_nds_study.note.mvp.bean.BluetoolthBean;

import java.util.List;

public interface NeoSmartListener {
    void BluetoolthConnectStatus(boolean success);

    void BluetoolthPoint(MinobexBean stateBean);

    void BluetoolthList(List<BluetoolthBean> devices);
}
