package com.example.android.new_nds_study.util;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 以 JSON 为请求体的 POST 请求：响应体在 OkHttp 的子线程里读完，回调在主线程执行
 */
public class PostRequestJSON_Util {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static volatile PostRequestJSON_Util instance;
    private final OkHttpClient okHttpClient = new OkHttpClient();

    private PostRequestJSON_Util() {
    }

    public static PostRequestJSON_Util getInstance() {
        if (instance == null) {
            synchronized (PostRequestJSON_Util.class) {
                if (instance == null) {
                    instance = new PostRequestJSON_Util();
                }
            }
        }
        return instance;
    }

    //map 转成 JSON 对象提交
    public void postJson(String url, Map<?, ?> map, setResponseListener listener) {
        post(url, new Gson().toJson(map), listener);
    }

    //list 转成 JSON 数组提交
    public void postArrayJson(String url, List<?> list, setResponseListener listener) {
        post(url, new Gson().toJson(list), listener);
    }

    private void post(String url, String json, final setResponseListener listener) {
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(JSON, json))
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onFailers(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    Response read = response.newBuilder().body(ResponseBody.create(body.contentType(), body.bytes())).build();
                    new Handler(Looper.getMainLooper()).post(() -> listener.onSuccessful(read));
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }

    public interface setResponseListener {
        void onSuccessful(Response response);

        void onFailers(String str);
    }
}
