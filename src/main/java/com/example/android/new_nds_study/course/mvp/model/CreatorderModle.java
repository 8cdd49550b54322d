/*
 * Creates an order by putting type and product_id into a JSON body that RetrofitManager.creatorder
 * posts with the token, then passes the CreatOrderBean to the listener. Unlike the other models
 * here, it goes through RetrofitManager rather than RetrofitManagerAPI.
 */
package com.example.android.new_nds_study.course.mvp.model;

import com.example.android.new_nds_study.course.mvp.bean.CreatOrderBean;
import com.example.android.new_nds_study.course.mvp.view.CreatorderModuleListener;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManager;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

//  创建订单modle
public class CreatorderModle {

    /**
     * Reassigned on each getData call, so it holds the body of the latest request.
     */
    private RequestBody requestBody;
    /**
     * Holds the JSON text of the latest request body.
     */
    private String changepass;

    /**
     * Example: type "course" and product_id "12" build {"type":"course","product_id":"12"}; the id
     * is put as a string.
     */
    public void getData(String type,String product_id,String token, final CreatorderModuleListener creatorderModuleListener) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("product_id", product_id);
            changepass = jsonObject.toString();
            // The full body is logged before it is sent.
            LogUtil.i("打印数据","打印数据---"+changepass);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent as UTF-8 JSON, with the token passed separately.
        requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), changepass);
        RetrofitManager.creatorder(requestBody,token,new BaseObserver<CreatOrderBean>() {

            @Override
            public void success(CreatOrderBean creatOrderBean) {
                if (creatorderModuleListener != null) {
                    creatorderModuleListener.success(creatOrderBean);
                    LogUtil.i("creatorder::::","打印数据---"+creatOrderBean.getErrmsg()+creatOrderBean.getErrcode());
                }
            }

            // Failure codes are dropped.
            @Override
            public void failure(int code) {

            }

        });
    }
}
