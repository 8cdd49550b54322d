/*
 * Queries live stream data for an activity with a request to v1/live/stream/query under
 * API.apiurl(), passing activity_id and token as parameters. It hands the VedioLookBean to the
 * listener.
 */
package com.example.android.new_nds_study.course.mvp.model;

import com.example.android.new_nds_study.course.mvp.bean.VedioLookBean;
import com.example.android.new_nds_study.course.mvp.view.VideoLookModelLisnner;
import com.example.android.new_nds_study.network.API;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class VideoLookModel {
    public static void getData(String unit,String token,VideoLookModelLisnner vediolookmodlelisenter){
        // The map carries the request parameters for RetrofitManagerAPI.get. The unit argument is
        // sent under the key activity_id and the token under the key token.
        Map<String,String> map=new HashMap<>();
        map.put("activity_id",unit);
        map.put("token",token);
        String url=API.apiurl()+"v1/live/stream/query";
        // Only the endpoint URL is logged; the token sits in the map and is not written.
        LogUtil.i("直播数据url:::",url);
        RetrofitManagerAPI.get(url, map, new BaseObserver<VedioLookBean>() {
            @Override
            public void success(VedioLookBean vedioLookBean) {
                if (vediolookmodlelisenter!=null){
                    vediolookmodlelisenter.Sucess(vedioLookBean);
                }
            }

            // Failures reach no callback, so the listener hears only of success.
            @Override
            public void failure(int code) {
            }
        });
    }
}
