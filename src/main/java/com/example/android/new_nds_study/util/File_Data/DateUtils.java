package com.example.android.new_nds_study.util.File_Data;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    /**
     * 当前时间 "yyyy-MM-dd-HH-mm-ss"
     */
    public static String getCurrentTime_Today() {
        return new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date());
    }

    /**
     * "yyyy-MM-dd-HH-mm-ss" 转成秒级时间戳（24-00-00 即第二天零点）
     */
    public static String dataOne(String time) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").parse(time);
            return String.valueOf(date.getTime() / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 秒级时间戳转成 "yyyy-MM-dd HH:mm"
     */
    public static String timedate(String time) {
        long seconds = Long.parseLong(time);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000L));
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 只取时分 "HH:mm"
     */
    public static String StringToDate(String time) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
            return new SimpleDateFormat("HH:mm").format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return time;
        }
    }

    /**
     * 两个 "yyyy-MM-dd HH:mm"：第一个不早于第二个时为 true
     */
    public static boolean isDateOneBigger(String str1, String str2) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            return !format.parse(str1).before(format.parse(str2));
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }
}
