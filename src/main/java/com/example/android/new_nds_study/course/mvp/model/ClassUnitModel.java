/*
 * Loads a course's units through RetrofitManagerAPI.ClassUnitModel, adding the "Bearer " prefix to
 * the token, and parses the raw response itself in onNext. Every callback shown first dismisses
 * the loading indicator through LoadingUtil. Known error bodies are filtered out by exact text or
 * by substring, and Gson turns any other body into a ClassUnitBean array for the listener.
 */
package com.example.android.new_nds_study.course.mvp.model;

import android.util.Log;

import com.example.android.new_nds_study.course.mvp.bean.ClassUnitBean;
import com.example.android.new_nds_study.course.mvp.view.ClassUnitModellistener;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;
import com.example.android.new_nds_study.util.NetWork.LoadingUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class ClassUnitModel {
    private static final String TAG = "ClassUnitModel";

    /**
     * Callers pass the bare token and this method adds the prefix, so "abc" goes out as "Bearer
     * abc".
     */
    public static void getData(String courses_id, String items, int page, String token, final ClassUnitModellistener classUnitModellistener) {

        // The observer is raw-typed, so results arrive as Object and are read as text through
        // toString().
        RetrofitManagerAPI.ClassUnitModel(courses_id, items, page, "Bearer " + token, new BaseObserver() {

            @Override
            public void success(Object object) {
                // Each callback dismisses the indicator, so it closes whichever path runs.
                LoadingUtil.dismissloading();
                Log.i(TAG, "success: " + object.toString());
            }

            @Override
            public void failure(int code) {
                LoadingUtil.dismissloading();
                Log.i(TAG, "failure: " + code);

            }

            @Override
            public void onNext(Object o) {
                LoadingUtil.dismissloading();
                Log.i("ClassUnitModelonNext", "success: " + o.toString());

                //有时候返回的不规范，根本不是json格式的数据
                String body = o.toString();
                // Two exact error payloads and any body containing the missing-resource text are
                // dropped with no listener call. The first two matches are exact, so a body that
                // differs even by a trailing newline goes on to parsing.
                if (body.equals("{\"status\":\"未授权\",\"errors\":[{\"message\":\"用户无权执行该操作\"}]}")) {
                } else if (body.equals("{\"error_report_id\":401,\"errors\":[{\"message\":\"Invalid access token.\"}]}\n")) {
                } else if (!body.contains("The specified resource does not exist")) {
                    Gson gson = new Gson();
                    // Any other body is parsed as a JSON array of units; a body that is not one
                    // is logged and dropped. The listener is not null-checked here.
                    ClassUnitBean[] classUnitBeans;
                    try {
                        classUnitBeans = gson.fromJson(body, ClassUnitBean[].class);
                    } catch (JsonSyntaxException e) {
                        Log.i(TAG, "onNext: unparsable body", e);
                        return;
                    }
                    classUnitModellistener.success(classUnitBeans);
                }
            }
        });
    }


}
