package com.example.android.new_nds_study.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.example.android.new_nds_study.MyApp;

/**
 * 登录/注册输入校验，不通过时弹出提示
 */
public class Verification {

    //账号不能为空
    public static boolean isUserName(String userName) {
        if (TextUtils.isEmpty(userName)) {
            toast("请输入账号");
            return false;
        }
        return true;
    }

    //密码为6-16位
    public static boolean isPassWord(String passWord) {
        if (TextUtils.isEmpty(passWord)) {
            toast("请输入密码");
            return false;
        }
        if (passWord.length() < 6 || passWord.length() > 16) {
            toast("请输入6-16位的密码");
            return false;
        }
        return true;
    }

    //是否勾选了用户协议和隐私政策
    public static boolean isClick(boolean checked) {
        if (!checked) {
            toast("请阅读并勾选用户协议和隐私政策");
            return false;
        }
        return true;
    }

    //手机号：1开头的11位数字
    public static boolean isPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            toast("请输入手机号");
            return false;
        }
        if (!phone.matches("^1\\d{10}$")) {
            toast("请输入正确的手机号");
            return false;
        }
        return true;
    }

    //设备标识
    public static String device(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private static void toast(String msg) {
        Toast.makeText(MyApp.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
