/*
 * Loads the user info for a token through GetTokenModule and passes the UserinfoBean to a listener
 * from the mine package, which is held until detach.
 */
package com.example.android.new_nds_study.note.mvp.presenter;

import com.example.android.new_nds_study.log_in.mvp.bean.UserinfoBean;
import com.example.android.new_nds_study.mine.mvp.view.GetTokenModleListener;
import com.example.android.new_nds_study.mine.mvp.view.GetTokenPresenterListener;
import com.example.android.new_nds_study.note.mvp.model.GetTokenModule;

import java.security.NoSuchAlgorithmException;

public class GetTokenPresenter {
    GetTokenPresenterListener getTokenPresenterListener; //Presenter层需要继承的接口
    private final GetTokenModule getTokenModule;

    public GetTokenPresenter(GetTokenPresenterListener listener){
        getTokenPresenterListener=listener;
        getTokenModule = new GetTokenModule();
    }

    /**
     *
     * @param token          token值
     */
    public void getData(String token){
        getTokenModule.getData(token, new GetTokenModleListener() {
            @Override
            public void success(UserinfoBean getTokenBean) {
                if (getTokenPresenterListener!=null){
                    // The view listener's success declares NoSuchAlgorithmException, so the call
                    // must be wrapped. The exception is printed and not passed on, which keeps it
                    // out of the network callback.
                    try {
                        getTokenPresenterListener.success(getTokenBean);
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }



    /**
     * 销毁数据
     */
    public void detach() {

        // After this, the success callback skips the view.
        if (getTokenPresenterListener != null){
            getTokenPresenterListener = null;
        }
    }

}
