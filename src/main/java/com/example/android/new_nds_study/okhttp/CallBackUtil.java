package com.example.android.new_nds_study.okhttp;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OkhttpUtil 的回调
 * onParseResponse 在OkHttp的子线程里执行（响应体还没读），返回值交给主线程的 onResponse；
 * onFailure、onProgress 也在主线程执行。
 */
public abstract class CallBackUtil<T> {

    static Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * 进度：上传时是 0~1 的比例，下载文件时是 0~100 的百分比
     */
    public void onProgress(float progress, long total) {
    }

    void deliverFailure(final Call call, final Exception e) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                onFailure(call, e);
            }
        });
    }

    void deliverResponse(Call call, Response response) {
        final T obj;
        try {
            obj = onParseResponse(call, response);
        } catch (IOException e) {
            deliverFailure(call, e);
            return;
        } finally {
            response.close();
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                onResponse(obj);
            }
        });
    }

    void postProgress(final float progress, final long total) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                onProgress(progress, total);
            }
        });
    }

    public abstract T onParseResponse(Call call, Response response) throws IOException;

    public abstract void onFailure(Call call, Exception e);

    public abstract void onResponse(T response);

    /**
     * 下载文件：把响应体写到 destFileDir/destFileName，onResponse 拿到写好的文件
     */
    public static abstract class CallBackFile extends CallBackUtil<File> {

        private final String mDestFileDir;
        private final String mdestFileName;

        public CallBackFile(String destFileDir, String destFileName) {
            mDestFileDir = destFileDir;
            mdestFileName = destFileName;
        }

        @Override
        public File onParseResponse(Call call, Response response) throws IOException {
            if (!response.isSuccessful()) {
                throw new IOException("下载失败 code=" + response.code());
            }
            ResponseBody body = response.body();
            long total = body.contentLength();
            File dir = new File(mDestFileDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, mdestFileName);
            InputStream is = body.byteStream();
            FileOutputStream fos = new FileOutputStream(file);
            try {
                byte[] buf = new byte[2048];
                long sum = 0;
                int last = -1;
                int len;
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    sum += len;
                    // 百分比的整数部分变了才通知一次，最后一次正好是 100
                    float progress = (float) (sum * 100.0 / total);
                    if (total > 0 && (int) progress != last) {
                        last = (int) progress;
                        postProgress(progress, total);
                    }
                }
                fos.flush();
                if (total <= 0) {
                    postProgress(100f, sum);
                }
            } finally {
                fos.close();
                is.close();
            }
            return file;
        }
    }
}
