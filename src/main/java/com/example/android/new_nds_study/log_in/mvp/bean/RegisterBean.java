package com.example.android.new_nds_study.log_in.mvp.bean;

/**
 * 二维码回调的结果（QRcodeModuleListener / QRcodePresenterListener），没有调用方读取字段
 */
public class RegisterBean {
}
