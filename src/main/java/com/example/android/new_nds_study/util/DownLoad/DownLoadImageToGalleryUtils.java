package com.example.android.new_nds_study.util.DownLoad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 把网络图片逐个下载并保存到系统相册，完成后提示保存了几张
 */
public class DownLoadImageToGalleryUtils {

    private static final DownLoadImageToGalleryUtils instance = new DownLoadImageToGalleryUtils();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private DownLoadImageToGalleryUtils() {
    }

    public static DownLoadImageToGalleryUtils getInstance() {
        return instance;
    }

    public void intiData(Context context, List<String> urlList) {
        final Context appContext = context.getApplicationContext();
        final List<String> urls = new ArrayList<>(urlList);
        new Thread(() -> {
            int saved = 0;
            for (String url : urls) {
                try (InputStream in = new URL(url).openStream()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null && MediaStore.Images.Media.insertImage(appContext.getContentResolver(), bitmap, "image_" + System.currentTimeMillis(), "") != null) {
                        saved++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            final int count = saved;
            handler.post(() -> Toast.makeText(appContext, count > 0 ? "已保存" + count + "张图片到相册" : "保存失败", Toast.LENGTH_SHORT).show());
        }).start();
    }
}
