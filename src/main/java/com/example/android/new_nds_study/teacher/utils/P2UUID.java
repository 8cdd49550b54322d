package com.example.android.new_nds_study.teacher.utils;

import java.util.UUID;

/**
 * 20 位的唯一编号（分组讨论的组 id）
 */
public class P2UUID {

    public static String newGuid20() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 20);
    }
}
