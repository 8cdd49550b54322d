/*
 * Loads the student list for a course into a StudentBean array and delivers it on the main thread.
 * The token gets a "Bearer " prefix here. success, failure and onNext each dismiss the loading
 * indicator, so it closes whichever path the response takes. Parsing runs on a fresh thread, and
 * the result is posted back through a main-looper Handler so the listener can touch views.
 */
package com.example.android.new_nds_study.course.mvp.model;

import android.os.Handler;
import android.os.Looper;

import com.example.android.new_nds_study.course.mvp.bean.StudentBean;
import com.example.android.new_nds_study.course.mvp.view.JOBModelLisnner;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManagerAPI;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;
import com.example.android.new_nds_study.util.NetWork.LoadingUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class JOBModel {
    public void getData(String courses_id, String token, final JOBModelLisnner jobLisnner) {
        RetrofitManagerAPI.JOBModel(courses_id, "Bearer " + token, new BaseObserver() {
            @Override
            public void success(Object o) {
                LogUtil.i("打印数据是JOBModel@@@@@success",o.toString());
                LoadingUtil.dismissloading();
            }

            @Override
            public void failure(int code) {
                LoadingUtil.dismissloading();
            }

            @Override
            public void onNext(Object o) {
                LoadingUtil.dismissloading();
                final String json = o.toString();
                LogUtil.i("打印数据是JOBModel@@@@@onNext",o.toString());
                // Gson parsing is moved off the thread that called onNext, and one thread is
                // started per response.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Known error bodies are skipped, three by exact match and one by
                        // substring. The invalid-token match ends in a newline, so it only matches
                        // a body that ends with one; any other form of that body falls through to
                        // parsing and is caught below.
                        if (!json.equals("{\"status\":\"未授权\",\"errors\":[{\"message\":\"用户无权执行该操作\"}]}") && !json.equals("{\"errors\":\"Invalid as_user_id\"}")&&!json.equals("{\"error_report_id\":401,\"errors\":[{\"message\":\"Invalid access token.\"}]}\n") && !json.contains("The specified resource does not exist")) {
                            Gson gson = new Gson();
                            final StudentBean[] studentBean;
                            try {
                                studentBean = gson.fromJson(json, StudentBean[].class);
                            } catch (JsonSyntaxException e) {
                                LogUtil.i("打印数据是JOBModel@@@@@parse", e.toString());
                                return;
                            }
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    jobLisnner.aucess(studentBean);
                                }
                            });
                        }
                    }
                }).start();
            }
        });
    }
}
