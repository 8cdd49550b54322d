package com.example.android.new_nds_study.util;

import android.content.Context;
import android.util.AttributeSet;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * 应用里用的视频播放控件（标准播放器）
 */
public class JCVideoPlays extends JCVideoPlayerStandard {

    public JCVideoPlays(Context context) {
        super(context);
    }

    public JCVideoPlays(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
