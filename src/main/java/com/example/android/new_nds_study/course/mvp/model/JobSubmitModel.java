/*
 * Posts an assignment submission as a form-encoded request directly through OkHttp. The submission
 * type and body go in as two form fields, the course and assignment ids are built into the URL,
 * and the raw token gets a "Bearer " prefix. The call is asynchronous: network errors and
 * unparsable replies both reach failure, while a JSON object reply reaches Sucess.
 */
package com.example.android.new_nds_study.course.mvp.model;

import android.util.Log;

import com.example.android.new_nds_study.course.mvp.view.JobSubmitModelLisnner;
import com.example.android.new_nds_study.network.API;
import com.example.android.new_nds_study.util.Log_Toas.LogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class JobSubmitModel {
    private Response response;
    public void getData(String submission_type,String token,String body,String course_id,String assignments_id,final JobSubmitModelLisnner jobSubmitModelLisnner) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("submission[submission_type]", submission_type);
        builder.add("submission[body]", body);
        // With course_id "12" and assignments_id "34", the path is apiurl +
        // "/v1/ngx/canvas/courses/12/assignments/34/submissions"; the ids are concatenated as
        // given.
        String url = API.apiurl() + "/v1/ngx/canvas/courses/" + course_id + "/assignments/" + assignments_id + "/submissions";
        Log.i("dfffcfcf","aaaaaaaaaaaaaa"+url);
        String auth = "Bearer " + token;
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(url).post(builder.build()).addHeader("Authorization", auth).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            // Network failures end here and are reported to the listener.
            @Override
            public void onFailure(Call call, IOException e) {
                jobSubmitModelLisnner.failure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An OkHttp response body can be read only once, so it is kept in str for both
                // logging and parsing.
                String str = response.body().string();
                Gson gson = new Gson();
                LogUtil.i("''''''", str);
                JsonParser parser = new JsonParser();
                final JsonObject asJsonObject;
                try {
                    // getAsJsonObject throws IllegalStateException when the top level is an array
                    // or a primitive, which is why the catch covers both exceptions.
                    asJsonObject = parser.parse(str).getAsJsonObject();
                } catch (JsonParseException | IllegalStateException e) {
                    Log.e("JobSubmitModel", "Unexpected submit response", e);
                    jobSubmitModelLisnner.failure();
                    return;
                }

                // Sucess runs on a new plain thread, not the main thread, so a listener that
                // updates views has to switch threads itself.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                       jobSubmitModelLisnner.Sucess(asJsonObject);
                    }
                }).start();
            }
        });
    }
}
