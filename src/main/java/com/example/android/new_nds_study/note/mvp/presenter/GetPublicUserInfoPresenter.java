/*
 * Fetches public user information for a token and an attribute string through
 * GetPublicUserInfoModle. The resulting bean goes to the view listener unless detach has cleared
 * it.
 */
package com.example.android.new_nds_study.note.mvp.presenter;

import com.example.android.new_nds_study.note.mvp.bean.GetPublicUserInfoBean;
import com.example.android.new_nds_study.note.mvp.model.GetPublicUserInfoModle;
import com.example.android.new_nds_study.note.mvp.view.GetPublicUserInfoModelListener;
import com.example.android.new_nds_study.note.mvp.view.GetPublicUserInfoPresrenterListener;

/**
 * 描    述:  获取公共的用户信息
 */
public class GetPublicUserInfoPresenter {
    /**
     * Held from construction until detach, which sets it to null so that late replies are ignored.
     */
    GetPublicUserInfoPresrenterListener presrenterListener;
    private final GetPublicUserInfoModle getPublicUserInfoModle;
    private final static String TAG="GetPublicInfoPresenter";

    public  GetPublicUserInfoPresenter(GetPublicUserInfoPresrenterListener listener){
        presrenterListener=listener;
        getPublicUserInfoModle = new GetPublicUserInfoModle();
    }

    public void getData(String token,String attribute){
        // Token and attribute are forwarded in the same order. The model listener only reports
        // success, so failures never reach the view.
        getPublicUserInfoModle.getData(token, attribute, new GetPublicUserInfoModelListener() {
            @Override
            public void success(GetPublicUserInfoBean myNoteBookBean) {
                if (presrenterListener!=null){
                    presrenterListener.success(myNoteBookBean);
                }

            }
        });

    }

    /**
     * 销毁数据
     */
    public void detach() {

        if (presrenterListener != null){
            presrenterListener = null;
        }
    }
}
