package com.example.android.new_nds_study.course.mvp.view;

import com.google.gson.JsonObject;

public interface JobSubmitPresenterLisnner {
    void Sucess(JsonObject o);
    void failure();
}
