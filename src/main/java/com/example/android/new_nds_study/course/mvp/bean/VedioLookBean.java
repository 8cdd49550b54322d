package com.example.android.new_nds_study.course.mvp.bean;

/**
 * 直播数据 v1/live/stream/query（VideoLookModel 的返回类型；没有调用方读取字段）
 */
public class VedioLookBean {
}
