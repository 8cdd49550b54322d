/*
 * Uploads a chat image as a multipart request to a URL given by the caller and returns the
 * server's MyChatUploadImageBean to the listener. It goes through RetrofitManager rather than
 * RetrofitManagerAPI. The URL, the form parts and the file part all come ready-made from the
 * caller.
 */
package com.example.android.new_nds_study.course.mvp.model;

import android.util.Log;

import com.example.android.new_nds_study.course.mvp.bean.MyChatUploadImageBean;
import com.example.android.new_nds_study.course.mvp.view.MyChatImageModleListener;
import com.example.android.new_nds_study.network.BaseObserver;
import com.example.android.new_nds_study.network.RetrofitManager;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadChatImageMoudle {
    /**
     * map supplies the named text parts of the form and part carries the image file. No token is
     * added here, so any auth must already be in url or map.
     */
    public void uploadChatImage(String url, Map<String, RequestBody> map, MultipartBody.Part part , MyChatImageModleListener imageModleListener){
        RetrofitManager.uploadChatImage(url, map, part, new BaseObserver<MyChatUploadImageBean>() {
            @Override
            public void success(MyChatUploadImageBean uploadImageBean) {
                if (imageModleListener!=null){
                    //回调成功方法
                    imageModleListener.success(uploadImageBean);
                }
            }

            @Override
            public void failure(int code) {
               // The failure code is only logged; the listener gets no call.
               Log.i("上传图片","failure:上传失败-- "+code);
            }
        });
    }
}
