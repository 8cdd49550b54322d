/*
 * Forwards an order id and token to a DeleteOrderModule and passes the DeleteOrderBean it reports
 * back to a DeleteOrderPresenterListener. The listener is checked for null inside the callback, so
 * once detach clears it any later result is discarded.
 */
package com.example.android.new_nds_study.condition.mvp.presenter;

import com.example.android.new_nds_study.condition.mvp.bean.DeleteOrderBean;
import com.example.android.new_nds_study.condition.mvp.model.DeleteOrderModule;
import com.example.android.new_nds_study.condition.mvp.view.DeleteOrderModleListener;
import com.example.android.new_nds_study.condition.mvp.view.DeleteOrderPresenterListener;

public class DeleteOrderPresenter {
    DeleteOrderPresenterListener testPresenterListener;
    private final DeleteOrderModule testModule;

    public DeleteOrderPresenter(DeleteOrderPresenterListener testPresenterListener) {
       this.testPresenterListener=testPresenterListener;
        testModule = new DeleteOrderModule();
    }
    public void getData(String  orderid, String token){
        testModule.getData(orderid, token, new DeleteOrderModleListener() {
            @Override
            public void success(DeleteOrderBean testBean) {
                if (testPresenterListener!=null){
                    testPresenterListener.success(testBean);
                }

            }
        });
    }
    /**
     * Call this when the view goes away so the presenter stops holding and calling it.
     */
    public void detach(){
        if (testPresenterListener!=null){
            testPresenterListener=null;
        }
    }


}
