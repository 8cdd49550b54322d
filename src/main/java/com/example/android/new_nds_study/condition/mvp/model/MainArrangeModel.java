/*
 * Loads upcoming events over OkHttp, turns the JSON array response into MainArrangeBean objects
 * and delivers them on the main thread. The request runs asynchronously. Parsing then moves to a
 * new worker thread, and the finished list is posted through a main-looper Handler. A failed call,
 * a non-200 status or an empty body never reaches the listener.
 */
package com.example.android.new_nds_study.condition.mvp.model;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.example.android.new_nds_study.condition.mvp.bean.MainArrangeBean;
import com.example.android.new_nds_study.condition.mvp.view.MainArrangeModelLisnner;
import com.example.android.new_nds_study.network.API;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MainArrangeModel {

    /**
     * Instance state that each response overwrites, so one model object shared by overlapping
     * calls keeps only the last body read.
     */
    private String string;

    private Response response;

    public void getData(String token,MainArrangeModelLisnner mainArrangeModelLisnner){
        String path = API.apiurl() + "v1/ngx/canvas/users/self/upcoming_events";
        // The token is sent as an HTTP Bearer credential in the Authorization header, not in the
        // URL.
        String encoding = "Bearer " + token;
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(path).get().addHeader("Authorization", encoding).build();
        LogUtil.i("PATH::::",path);
        Call call = client.newCall(request);
        // enqueue returns at once; OkHttp runs these callbacks on its own background thread, not
        // the UI thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                Log.i("dsada",e.getMessage()+"--------");

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                int s1 = response.code();

                LogUtil.i("response:::::",response+"========"+s1+"+++++++");

                //大连接错误的话 就直接按照返回的大response 码 了
                if (s1 !=200){
                    // Closing the response frees its connection, since the body is not read on
                    // this path.
                    response.close();
                    return;
                }
                // string() reads the whole body into memory and closes it, so the body can be read
                // only once.
                string = response.body().string();
                Gson gson = new Gson();

                LogUtil.i("''''''",string +"---------");
                if (!string.equals("")) {
                    JsonParser parser = new JsonParser();  //创建JSON解析器
                    // This expects a top-level JSON array; a JSON object body makes getAsJsonArray
                    // throw.
                    JsonArray jsonarr = parser.parse(string).getAsJsonArray();//转化成数组
                    final ArrayList<MainArrangeBean> userBeanlist = new ArrayList<>();
                    final Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            for (JsonElement user : jsonarr) {
                                //使用GSON，直接转成Bean对象
                                MainArrangeBean mainArrangeBean = gson.fromJson(user, MainArrangeBean.class);
                                userBeanlist.add(mainArrangeBean);
                            }
                            LogUtil.i("2121212121", "" + userBeanlist.size());
                            Thread thread = Thread.currentThread();
                            LogUtil.i("11111111", "" + thread);

                            // The listener is posted to the main looper so it can safely update
                            // views.
                            Handler mainHandler = new Handler(Looper.getMainLooper());
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mainArrangeModelLisnner.Sucess(userBeanlist);
                                }
                            });
                        }
                    };
                    Thread thread = new Thread(runnable);
                    thread.start();
                }
            }
        });
    }

}
