package com.example.android.new_nds_study.UserInfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 笔记文件的本地目录：<外部存储>/xinjiejiaoyu/ 下的 meet_note（笔记本）和 draw/<名字>（画板数据和封面）
 */
public class NDMarcTool {

    private static File appDir() {
        return new File(Environment.getExternalStorageDirectory(), "xinjiejiaoyu");
    }

    /** 笔记本页面目录，没有就建 */
    public static File creatMeetingDrawDir() {
        File dir = new File(appDir(), "meet_note");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** 画板数据目录，没有就建 */
    public static File creaAlbum(String name) {
        File dir = new File(new File(appDir(), "draw"), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** 已有的画板数据目录，没有返回 null */
    public static File findExitData(String name) {
        File dir = new File(new File(appDir(), "draw"), name);
        return dir.isDirectory() ? dir : null;
    }

    /** 图片存到相册目录并通知图库 */
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        if (bmp == null) {
            return false;
        }
        File dir = new File(appDir(), "Pictures");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            boolean ok = bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            return ok;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** 读出整个文件；空文件返回 null */
    public static byte[] getBytearray(String path) throws IOException {
        InputStream in = new FileInputStream(path);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.size() == 0 ? null : out.toByteArray();
    }
}
