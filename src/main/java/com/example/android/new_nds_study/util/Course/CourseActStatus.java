package com.example.android.new_nds_study.util.Course;

/**
 * desc 活动状态
 */

public enum CourseActStatus {
    /**
     * Reordering these constants changes ordinal() and anything stored by it.
     */
    START, //开始
    END //结束
}
