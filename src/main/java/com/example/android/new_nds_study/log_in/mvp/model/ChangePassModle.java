/*
 * Builds a JSON request to reset a password by phone and sends it with RetrofitManager.change,
 * passing the resulting SignBean to the listener. The body is built first and kept in fields, then
 * wrapped as a UTF-8 JSON RequestBody before the call. A failure reaches no callback.
 */
package com.example.android.new_nds_study.log_in.mvp.model;

import com.example.android.new_nds_study.log_in.mvp.bean.SignBean;
import com.example.android.new_nds_study.log_in.mvp.view.ChangePassModuleListener;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManager;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码
 */
public class ChangePassModle {
    /**
     * These hold the last built body and its JSON text; each getData call overwrites both.
     */
    private RequestBody requestBody;
    private String changepass;
    public ChangePassModle() {

    }

    public void getData(String phone, String newpassword, String phone_code, final ChangePassModuleListener changePassModuleListener) {
        // The finished body nests the code one level down, shaped like
        // {"phone":p,"newpassword":n,"validate":{"phone_code":c}}.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject jsonObjecta = new JSONObject();
            jsonObject.put("phone", phone);
            jsonObject.put("newpassword", newpassword);
            jsonObjecta.put("phone_code", phone_code);
            jsonObject.put("validate", jsonObjecta);
            changepass = jsonObject.toString();
            LogUtil.i("打印数据", "打印数据---");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), changepass);
        RetrofitManager.change(requestBody, new BaseObserver<SignBean>() {
            @Override
            public void success(SignBean signBean) {
                // The log call sits inside the null check, so nothing is logged when no listener
                // is given.
                if (changePassModuleListener != null) {
                    changePassModuleListener.success(signBean);
                    LogUtil.i("", "打印数据---" + signBean.getErrmsg()+signBean.getErrcode());
                }
            }

            @Override
            public void failure(int code) {

            }
        });
    }
}
