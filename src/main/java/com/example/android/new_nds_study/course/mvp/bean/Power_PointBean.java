package com.example.android.new_nds_study.course.mvp.bean;

/**
 * 材料 v2/units/{unit_id}/modules/list（Power_PointModle 的返回类型；没有调用方读取字段）
 */
public class Power_PointBean {
}
