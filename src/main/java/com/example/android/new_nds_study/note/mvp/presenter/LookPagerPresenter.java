/*
 * Loads the pages of one notebook. getData sends the token and notebook id to LookPagerModle and
 * passes the returned LookPagerBean to the view listener while it is attached. Detach clears that
 * listener.
 */
package com.example.android.new_nds_study.note.mvp.presenter;

import android.util.Log;

import com.example.android.new_nds_study.note.mvp.bean.LookPagerBean;
import com.example.android.new_nds_study.note.mvp.model.LookPagerModle;
import com.example.android.new_nds_study.note.mvp.view.LookPagersModleListener;
import com.example.android.new_nds_study.note.mvp.view.LookPagersPresenterListener;

public class LookPagerPresenter {
    LookPagersPresenterListener pagersPresenterListener;
    private final LookPagerModle pagerModle;
    private final static String TAG="LookPagerPresenter";

    public LookPagerPresenter(LookPagersPresenterListener listener){
        pagersPresenterListener=listener;
        pagerModle = new LookPagerModle();
    }

    /**
     *
     * @param token             token值
     * @param notebook_id          笔记本id
     */

    public void getData(String token, String notebook_id){
        pagerModle.getData(token,  notebook_id,new LookPagersModleListener() {
            @Override
            public void success(LookPagerBean myNoteBookBean) {
                if (pagersPresenterListener!=null){
                    pagersPresenterListener.success(myNoteBookBean);
                    // The log reads getData().getList(), so it expects the reply to carry a list.
                    // It runs only when a listener is attached.
                    Log.i(TAG, "success: "+myNoteBookBean.getData().getList().size());
                }
            }
        });
    }

    /**
     * 销毁数据
     */
    public void detach() {

        // Nulling the field lets the callback drop replies that arrive after the view is gone.
        if (pagersPresenterListener!= null){
            pagersPresenterListener = null;
        }
    }


}
