package com.example.android.new_nds_study.util.File_Data;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 把一个 url 下载到 SD 卡上的 dir/fileName
 */
public class HttpDownloader {

    /**
     * @return 0 下载成功，1 文件已存在，-1 出错
     */
    public int downloadFiles(String urlStr, String path, String fileName) {
        File dir = new File(Environment.getExternalStorageDirectory(), path);
        File file = new File(dir, fileName);
        if (file.exists()) {
            return 1;
        }
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            dir.mkdirs();
            conn = (HttpURLConnection) new URL(urlStr).openConnection();
            in = conn.getInputStream();
            out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            out.close();
            in.close();
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            if (out != null) {
                FileCacheUtils.closeQuietly(out);
                file.delete();
            }
            return -1;
        } finally {
            FileCacheUtils.closeQuietly(in);
            FileCacheUtils.closeQuietly(out);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
