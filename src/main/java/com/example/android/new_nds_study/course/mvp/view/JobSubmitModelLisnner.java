package com.example.android.new_nds_study.course.mvp.view;

import com.google.gson.JsonObject;

public interface JobSubmitModelLisnner {
    void Sucess(JsonObject o);
    void failure();
}
