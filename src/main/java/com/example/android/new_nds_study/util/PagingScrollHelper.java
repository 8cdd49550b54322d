package com.example.android.new_nds_study.util;

/**
 * 按页滚动的列表：翻到某页时通知
 */
public class PagingScrollHelper {

    public interface onPageChangeListener {
        void onPageChange(int index);
    }
}
