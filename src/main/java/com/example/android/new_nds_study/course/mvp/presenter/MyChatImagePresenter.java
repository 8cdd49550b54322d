/*
 * Uploads a chat image as a multipart request made of a target URL, extra parts keyed by name and
 * the file part. It reports the parsed upload result to one listener. detach clears the listener
 * without stopping the upload.
 */
package com.example.android.new_nds_study.course.mvp.presenter;

import com.example.android.new_nds_study.course.mvp.bean.MyChatUploadImageBean;
import com.example.android.new_nds_study.course.mvp.model.UploadChatImageMoudle;
import com.example.android.new_nds_study.course.mvp.view.MyChatImageModleListener;
import com.example.android.new_nds_study.course.mvp.view.MyChatImagePresenterListener;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MyChatImagePresenter {
    private final UploadChatImageMoudle uploadChatImage;
    private MyChatImagePresenterListener presenterListener;

    public MyChatImagePresenter(MyChatImagePresenterListener presenterListener) {
        this.presenterListener = presenterListener;

        uploadChatImage = new UploadChatImageMoudle();
    }
    /**
     * The caller builds the RequestBody map and the MultipartBody.Part, and this method hands them
     * to the model untouched.
     */
    public void getData(String url,Map<String, RequestBody> requestBody,MultipartBody.Part file) {
        uploadChatImage.uploadChatImage(url,requestBody,file, new MyChatImageModleListener() {
            @Override
            public void success(MyChatUploadImageBean uploadImageBean) {
                if (presenterListener != null) {
                    presenterListener.success(uploadImageBean);
                }
            }
        });
    }
    /**
     * 解除绑定方法
     */
    public void detach() {
        // Callbacks from an upload still pending at this point are dropped.
        if (presenterListener != null) {
            presenterListener = null;
        }
    }
}
