package com.example.android.new_nds_study.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 把服务器时间（ISO-8601，如 2019-03-01T08:00:00Z，或 yyyy-MM-dd HH:mm:ss，或 Date.toString() 的文字）转成指定时区、指定格式的字符串
 */
public class Timeselect {

    private static final String[] PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd HH:mm:ss",
            "EEE MMM dd HH:mm:ss zzz yyyy"
    };

    public static String converTime(String time, String pattern, TimeZone timeZone) {
        if (time == null) {
            return "";
        }
        for (String p : PATTERNS) {
            SimpleDateFormat in = new SimpleDateFormat(p, Locale.US);
            //不带时区的时间按目标时区理解；Date.toString() 写的是本机时区的名字
            in.setTimeZone(p.startsWith("EEE") ? TimeZone.getDefault() : timeZone);
            try {
                Date date = in.parse(time);
                SimpleDateFormat out = new SimpleDateFormat(pattern, Locale.CHINA);
                out.setTimeZone(timeZone);
                return out.format(date);
            } catch (ParseException e) {
                //换下一种格式
            }
        }
        //无法解析时原样返回
        return time;
    }
}
