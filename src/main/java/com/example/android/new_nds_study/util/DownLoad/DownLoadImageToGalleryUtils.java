package com.example.android.new_nds_study.util.DownLoad;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 把网络图片逐个下载到相册目录（Pictures），通知媒体库扫描，完成后提示保存了几张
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
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
            for (String url : urls) {
                File file = new File(dir, "image_" + System.currentTimeMillis() + "_" + saved + ".jpg");
                try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    appContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    saved++;
                } catch (Exception e) {
                    e.printStackTrace();
                    file.delete();
                }
            }
            final int count = saved;
            handler.post(() -> Toast.makeText(appContext, count > 0 ? "已保存" + count + "张图片到相册" : "保存失败", Toast.LENGTH_SHORT).show());
        }).start();
    }
}
