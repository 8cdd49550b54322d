package com.example.android.new_nds_study.util.DownLoad;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载一个文件到指定目录（回调在下载线程上）
 */
public class DownloadUtil {
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient = new OkHttpClient();

    public static synchronized DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /**
     * @param url     下载地址
     * @param saveDir 保存的目录
     */
    public void download(final String url, final String saveDir, final OnDownloadListener listener) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            listener.onDownloadFailed();
            return;
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    listener.onDownloadFailed();
                    return;
                }
                File dir = new File(saveDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, getNameFromUrl(url));
                // 先写临时文件再改名，同一地址同时下载时读到的总是完整文件
                File part = new File(dir, file.getName() + "." + Thread.currentThread().getId() + ".part");
                try (InputStream is = response.body().byteStream(); FileOutputStream fos = new FileOutputStream(part)) {
                    long total = response.body().contentLength();
                    long sum = 0;
                    byte[] buf = new byte[4096];
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        listener.onDownloading(total > 0 ? (int) (sum * 100 / total) : 0);
                    }
                    fos.flush();
                } catch (IOException e) {
                    part.delete();
                    listener.onDownloadFailed();
                    return;
                }
                if (!part.renameTo(file)) {
                    part.delete();
                    listener.onDownloadFailed();
                    return;
                }
                listener.onDownloadSuccess(file.getAbsolutePath());
            }
        });
    }

    /** 地址最后一段（去掉查询参数）作文件名 */
    private String getNameFromUrl(String url) {
        int q = url.indexOf('?');
        String path = q < 0 ? url : url.substring(0, q);
        String name = path.substring(path.lastIndexOf("/") + 1);
        return q < 0 ? name : name + "_" + Integer.toHexString(url.substring(q).hashCode());
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(String path);

        void onDownloading(int progress);

        void onDownloadFailed();
    }
}
