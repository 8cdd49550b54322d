/*
 * Requests one page of data for a unit through DataModle with a token and a related flag, and
 * passes the Data_Bean to the listener from the constructor. detach clears the listener so later
 * results are ignored.
 */
package com.example.android.new_nds_study.course.mvp.presenter;

import com.example.android.new_nds_study.course.mvp.bean.Data_Bean;
import com.example.android.new_nds_study.course.mvp.model.DataModle;
import com.example.android.new_nds_study.course.mvp.view.DataModleListener;
import com.example.android.new_nds_study.course.mvp.view.DataPresenterListener;

public class DataPresenter {

    private DataModle dataModle;
    private DataPresenterListener dataPresenterListener;

    public DataPresenter(DataPresenterListener dataPresenterListener) {
        this.dataPresenterListener = dataPresenterListener;
        dataModle = new DataModle();
    }

    /**
     * 获取数据
     * @param page
     * @param token
     * @param unit_id
     * @param related
     */
    public void getData(int page,String token,String unit_id,int related){
        // The page and related values are ints and the unit id is a string; all four values reach
        // the model in the order received.
        dataModle.getData(page, token, unit_id, related, new DataModleListener() {
            @Override
            public void success(Data_Bean data_bean) {
                if (dataPresenterListener != null) {
                    dataPresenterListener.success(data_bean);
                }
            }
        });
    }


    /**
     * Results that arrive after this are dropped in the callback's null check.
     */
    public void detach() {
        if (dataPresenterListener != null) {
            dataPresenterListener = null;
        }
    }

}
