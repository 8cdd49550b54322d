package com.example.android.new_nds_study.log_in.mvp.bean;

/**
 * 修改密码回调的结果（Change_pass_M_listener），没有调用方读取字段
 */
public class Change_passoord_bean {
}
