/*
 * Fetches the case list for a course and hands it to a listener as a JsonRootBean array. The raw
 * token gets a "Bearer " prefix here, so callers pass it bare. The observer is a raw BaseObserver,
 * so the body arrives as an Object and is parsed by hand with Gson in onNext.
 */
package com.example.android.new_nds_study.course.mvp.model;

import com.example.android.new_nds_study.course.mvp.bean.JsonRootBean;
import com.example.android.new_nds_study.course.mvp.view.JOBCaseModelLisnner;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class JOBCaseModel {
    public void getData(String courses, String token,final JOBCaseModelLisnner jobModelLisnner) {
        RetrofitManagerAPI.JOBCaseModel(courses, "Bearer " + token, new BaseObserver() {
            // success only logs; the listener is fed from onNext.
            @Override
            public void success(Object o) {
                String str = o.toString();
                LogUtil.i("打印数据是JOBCaseModel@@@@@success",str);
            }

            @Override
            public void failure(int code) {

            }

            @Override
            public void onNext(Object o) {
                LogUtil.i("打印数据是JOBCaseModel@@@@@onNext",o.toString());
                final String json = o.toString();
                // Only this exact unauthorized body is skipped. Any other body that is not a JSON
                // array is logged and not passed on.
                if (!json.equals("{\"status\":\"未授权\",\"errors\":[{\"message\":\"用户无权执行该操作\"}]}")) {
                    Gson gson = new Gson();
                    final JsonRootBean[] jsonRootBean;
                    try {
                        // A body such as "[{...},{...}]" gives a two-element array. A JSON object
                        // or malformed text throws JsonSyntaxException, which is a
                        // JsonParseException subclass, so both cases land in the catch.
                        jsonRootBean = gson.fromJson(json, JsonRootBean[].class);
                    } catch (JsonParseException e) {
                        LogUtil.i("打印数据是JOBCaseModel@@@@@onNext", "unexpected body: " + json);
                        return;
                    }
                    jobModelLisnner.Sucess(jsonRootBean);
                }
            }
        });
    }


}
