package com.example.android.new_nds_study.teacher.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import java.io.File;

/**
 * 网页选择图片（Camera_Photo_Util 拍照/相册）的结果交回给 WebView 的 filePathCallback
 */
public class Result_Image_Util {
    private static final int REQUEST_CODE_ALBUM = 1;
    private static final int REQUEST_CODE_CAMERA = 2;
    private Activity activity;

    public Result_Image_Util(Activity activity) {
        this.activity = activity;
    }

    public void result_image(int requestCode, int resultCode, Intent data, ValueCallback<Uri[]> filePathCallback, String mCurrentPhotoPath, String mLastPhothPath) {
        if (requestCode != REQUEST_CODE_ALBUM && requestCode != REQUEST_CODE_CAMERA) {
            return;
        }
        if (filePathCallback == null) {
            return;
        }
        //取消了选择，也要回调null，否则网页不能再次选择
        if (resultCode != Activity.RESULT_OK) {
            filePathCallback.onReceiveValue(null);
            return;
        }
        Uri imageUri = null;
        switch (requestCode) {
            case REQUEST_CODE_ALBUM:
                if (data != null) {
                    imageUri = data.getData();
                }
                break;
            case REQUEST_CODE_CAMERA:
                if (!TextUtils.isEmpty(mCurrentPhotoPath)) {
                    File file = new File(mCurrentPhotoPath);
                    imageUri = Uri.fromFile(file);
                    //通知相册扫描新拍的照片
                    activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", imageUri));
                }
                break;
        }
        filePathCallback.onReceiveValue(imageUri == null ? null : new Uri[]{imageUri});
    }
}
