/*
 * Fetches calendar events for one user between two dates, limited to the given context codes, and
 * delivers them as a list of ArrangeEventBean. getData builds the query URL and sends an
 * asynchronous GET with a Bearer token. On a 200 response whose body is a JSON array, parsing
 * moves to a new thread, which maps each element with Gson and posts the finished list to the main
 * looper. The listener's Sucess therefore runs on the main thread; network failures, other status
 * codes and non-array bodies end without any callback.
 */
package com.example.android.new_nds_study.mine.mvp.model;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.example.android.new_nds_study.mine.mvp.bean.ArrangeEventBean;
import com.example.android.new_nds_study.mine.mvp.view.ArrangeEventModelLisnner;
import com.example.android.new_nds_study.network.API;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ArrangeEventModel {

  private Response response;

  public void getData(String tpuid_1, String token, String start_date, String end_date, String[] context_codes,
      final ArrangeEventModelLisnner arrangeEventModelLisnner) {

    // Each code becomes one repeated query parameter, e.g. {"c1", "c2"} gives
    // "&context_codes[]=c1&context_codes[]=c2"; an empty array adds nothing, and a null array
    // throws NullPointerException at length.
    String paramters = new String();
    for (int i = 0 ; i < context_codes.length ; i++) {
      String  str1 = context_codes[i];
      paramters = paramters + "&context_codes[]="+ str1 ;
    }

    // per_page=50 is the page size asked for; only this one request is sent.
    String path = API.apiurl()+"v1/ngx/canvas/users/"+tpuid_1+"/calendar_events"+"?start_date="+start_date+"&per_page=50&end_date="+end_date+paramters;
    Log.i("dfffcfcf","aaaaaaaaaaaaaa"+path);
    String encoding = "Bearer "+token;


    OkHttpClient client = new OkHttpClient();
    final Request request = new Request.Builder()
        .url(path)
        .get()
        .addHeader("Authorization", encoding)
        .build();
    Call call = client.newCall(request);
    call.enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {

      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        // The body is read once into a string before the status check, since an OkHttp body can be
        // consumed only once; all later checks use this string.
        final String string = response.body().string();

        // Only exactly 200 passes; for example 201 or 204 returns here.
        if ( response.code()!= 200){
          return;
        }
        Gson gson = new Gson();
        LogUtil.i("''''''", string);
        final JsonParser parser = new JsonParser();
        // Known error bodies are skipped instead of being parsed as an event array
        if (string.equals("") || string.equals("{\"errors\":{\"end_date\":\"end_date 的日期或日期时间无效\"}")||string.equals("{\"error_report_id\":401,\"errors\":[{\"message\":\"Invalid access token.\"}]}")){
          return;
        }else {
          // Any other body that is not a JSON array returns without calling the listener.
          JsonElement parsed;
          try {
            parsed = parser.parse(string);
          } catch (JsonParseException e) {
            return;
          }
          if (!parsed.isJsonArray()) {
            return;
          }
          final JsonArray jsonarr = parsed.getAsJsonArray();
          // An empty array "[]" still reaches the listener, as an empty list.
          final ArrayList<ArrangeEventBean> arrangeEventList = new ArrayList<>();
          new Thread(new Runnable() {
            @Override
            public void run() {
              for(JsonElement user:jsonarr){
                final ArrangeEventBean arrangeEventBean = gson.fromJson( user , ArrangeEventBean.class);
                arrangeEventList.add(arrangeEventBean);
              }
              Thread thread = Thread.currentThread();
              LogUtil.i("11111111",""+thread);
              Handler mainHandler = new Handler(Looper.getMainLooper());
              mainHandler.post(new Runnable() {
                @Override
                public void run() {
                  arrangeEventModelLisnner.Sucess(arrangeEventList);
                }
              });
            }
          }).start();

        }


      }
    });


  }
}
