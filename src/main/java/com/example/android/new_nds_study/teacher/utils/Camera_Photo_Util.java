/*
 * Shows a bottom popup to take a photo or pick one from the gallery for upload, launching the
 * chosen activity for result on the Activity passed to uploadPicture. Results come back to that
 * activity's onActivityResult with request code 2 for the camera and 1 for the album. Before each
 * launch, the listener set with setonlick receives the current and last photo paths; it also hears
 * about cancel. It is only used after a button is pressed, so it may be set just after
 * uploadPicture returns. A Handler made on the calling thread lets a background file deletion hand
 * back to takePhoto.
 */
package com.example.android.new_nds_study.teacher.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.example.android.new_nds_study.R;

import java.io.File;
import java.util.UUID;

/**
 * 拍照/从相册获取照片 上传的工具类
 */
public class Camera_Photo_Util {
    /**
     * The answer to this permission request goes to the activity's onRequestPermissionsResult, not
     * to this class.
     */
    private static final int REQUEST_CODE_PERMISSION_CAMERA = 3;
    private static final int REQUEST_CODE_ALBUM = 1;
    private static final int REQUEST_CODE_CAMERA = 2;
    private static final String TAG = "Camera_Photo_Util";
    private Button photo_photograph;
    private Button photo_album;
    private Button photo_cancel;
    private Thread mThread;
    private View inflate;
    private Handler mHandler;
    /**
     * Absolute path of the file the camera was last told to write to, set in takePhoto.
     */
    private String mCurrentPhotoPath;
    private String mLastPhothPath;
    private onclick camera_photo_listener;

    @SuppressLint("HandlerLeak")
    public void uploadPicture(Activity context) {
        Log.i(TAG, "uploadPicture: ");
        // Any message runs takePhoto; the handler is bound to the thread that calls uploadPicture,
        // which must have a Looper.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                takePhoto(context);
            }
        };
        // The VM policy is replaced before any file Uri is handed to the camera.
        initPhotoError();
        inflate = LayoutInflater.from(context).inflate(R.layout.capturing_photos,null);
        photo_photograph = (Button) inflate.findViewById(R.id.photo_photograph);
        photo_album = (Button) inflate.findViewById(R.id.photo_album);
        photo_cancel = (Button) inflate.findViewById(R.id.photo_cancel);
        PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.pop_animstyle);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(inflate, Gravity.BOTTOM, 0, 0);
        popupWindow.setOutsideTouchable(false);
        photo_photograph.setOnClickListener(view -> {
            popupWindow.dismiss();
            openPic(context);
        });
        photo_album.setOnClickListener(view -> {
            chooseAlbumPic(context);
            popupWindow.dismiss();
        });
        // Cancel notifies the listener before dismissing, which lets the caller answer a pending
        // file request.
        photo_cancel.setOnClickListener(view->{
            camera_photo_listener.clickCancle();
            popupWindow.dismiss();
        });
    }

    private void openPic(Activity contextphoto) {
        // With a previous photo path, the old file is deleted on a worker thread and takePhoto
        // then runs through mHandler; the permission check below is made only when there is no
        // previous path.
        if (!TextUtils.isEmpty(mLastPhothPath)) {
            //如果前面拍照更新过照片的话，则删除之前拍照的照片
            mThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    File lastTimeFile = new File(mLastPhothPath);
                    if (lastTimeFile != null) {
                        lastTimeFile.delete();
                    }
                    mHandler.sendEmptyMessage(1);
                }
            });
            mThread.start();
        } else {
            if (ActivityCompat.checkSelfPermission(contextphoto, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                takePhoto(contextphoto);
            } else {
                // When the permission is missing it is only requested, and no photo is taken in
                // this call.
                ActivityCompat.requestPermissions(contextphoto, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_PERMISSION_CAMERA);
            }
        }
    }


    /**
     * 启动相机拍照
     */
    private void takePhoto(Activity context) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 创建图片文件名称
        String fileName = String.valueOf(UUID.randomUUID());
        File tempFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName + "_upload.png");
        Uri uri = Uri.fromFile(tempFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        mCurrentPhotoPath = tempFile.getAbsolutePath();
        context.startActivityForResult(intent, REQUEST_CODE_CAMERA);//启动相机拍照
        // The listener gets the paths right after launch, before the camera returns; the file is
        // only written if the user takes the picture.
        camera_photo_listener.camera_photo(mCurrentPhotoPath,mLastPhothPath);
    }

    private void initPhotoError() {
        //android 7.0系统解决拍照的问题
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    /**
     * 从相册中选择照片上传
     */
    private void chooseAlbumPic(Activity finalContext1) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // The album result comes back with request code 1; the paths passed below are those left
        // from the last camera launch and may be null.
        finalContext1.startActivityForResult(Intent.createChooser(intent, "Image Chooser"), REQUEST_CODE_ALBUM);
        camera_photo_listener.camera_photo(mCurrentPhotoPath,mLastPhothPath);
    }

    public void setonlick(onclick camera_photo_listener) {
        this.camera_photo_listener = camera_photo_listener;
    }

    /**
     * Implemented by the caller to receive photo paths and the cancel event.
     */
    public interface onclick {
        public void camera_photo(String mCurrentPhotoPath, String mLastPhothPath);
        public void clickCancle();
    }
}
