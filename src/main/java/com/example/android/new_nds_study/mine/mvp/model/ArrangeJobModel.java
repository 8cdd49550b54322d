/*
 * Fetches assignment-type calendar entries for one user and date range and returns them to
 * ArrangeJobModelLisnner as ArrangeEventBean objects. The OkHttp callback parses the body, a new
 * worker thread maps each array element with Gson, and a Handler on the main looper calls Sucess.
 * The listener therefore runs on the main thread, with the complete list.
 */
package com.example.android.new_nds_study.mine.mvp.model;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.example.android.new_nds_study.mine.mvp.bean.ArrangeEventBean;
import com.example.android.new_nds_study.mine.mvp.view.ArrangeJobModelLisnner;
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

/**
 * Same request as ArrangeEventModel with "&type=assignment" added. Here the body is parsed
 * only when the status code is successful and the content is a JSON array.
 */
public class ArrangeJobModel {

  private Response response;

  public void getData(String tpuid_1, String token, String start_date, String end_date, String[] context_codes,
      final ArrangeJobModelLisnner arrangeJobModelLisnner) {

    // Context codes become repeated context_codes[] parameters; a null context_codes array throws
    // NullPointerException in this loop.
    String paramters = new String();
    for (int i = 0 ; i < context_codes.length ; i++) {
      String  str1 = context_codes[i];
      paramters = paramters + "&context_codes[]="+ str1 ;
    }

    String path = API.apiurl()+"v1/ngx/canvas/users/"+tpuid_1+"/calendar_events"+"?start_date="+start_date+"&per_page=50&end_date="+end_date+paramters+"&type=assignment";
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
        // The body is read once into a string, as an OkHttp body can be consumed only once;
        // parsing happens before the status check, so a non-JSON error body ends at the catch
        // below whatever the status.
        String string = response.body().string();



        Gson gson = new Gson();
        LogUtil.e("''''''", string);
        JsonParser parser = new JsonParser();
        JsonElement parsed;
        try {
          parsed = parser.parse(string);
        } catch (JsonParseException e) {
          return;
        }
        // isSuccessful accepts any 2xx code, unlike the exact 200 check in ArrangeEventModel; a
        // JSON object such as an error report fails isJsonArray and returns with no callback.
        if (!response.isSuccessful() || !parsed.isJsonArray()) {
          return;
        }
        final JsonArray jsonarr = parsed.getAsJsonArray();
        final ArrayList<ArrangeEventBean> arrangeJobList = new ArrayList<>();


          new Thread(new Runnable() {
            @Override
            public void run() {
              for(JsonElement user:jsonarr){
                ArrangeEventBean arrangeJobBean = gson.fromJson( user , ArrangeEventBean.class);
                arrangeJobList.add(arrangeJobBean);
              }
              Thread thread = Thread.currentThread();
              LogUtil.i("11111111",""+thread);
              // Posting to the main looper hands the list from the worker thread to the UI thread;
              // an empty array still arrives as an empty list.
              Handler mainHandler = new Handler(Looper.getMainLooper());
              mainHandler.post(new Runnable() {
                @Override
                public void run() {
                  arrangeJobModelLisnner.Sucess(arrangeJobList);
                }
              });
            }
          }).start();





      }
    });


  }
}
