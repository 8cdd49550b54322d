package com.example.android.new_nds_study.util.File_Data;

import android.content.Context;
import android.os.Environment;

/**
 * 缓存总大小：内部缓存加外部缓存
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = FileCacheUtils.getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += FileCacheUtils.getFolderSize(context.getExternalCacheDir());
        }
        return FileCacheUtils.getFormatSize(cacheSize);
    }
}
