/*
 * Plays a video in a JCVideoPlayerStandard view and closes on the return button. Playback is
 * released on pause, and back presses go to the player first.
 */
package com.example.android.new_nds_study.mine.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.android.new_nds_study.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class NDCoursePlayerActivity extends AppCompatActivity {

    private static final String TAG = "NDCoursePlayerActivity";
    @BindView(R.id.courseplayer_return)
    ImageView courseplayerReturn;
    @BindView(R.id.jc_player)
    JCVideoPlayerStandard jcPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_player);
        ButterKnife.bind(this);
        String url = "http://ivi.bupt.edu.cn/hls/cctv5phd.m3u8";
        // Uses the constant URL in normal (non-fullscreen) layout with an empty title.
        jcPlayer.setUp(url, JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
    }


    @OnClick(R.id.courseplayer_return)
    public void onViewClicked() {
        finish();
    }
    @Override
    protected void onPause() {
        // Releases playback so it stops when the activity leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
        super.onPause();
    }
    @Override
    public void onBackPressed() {
        // When the player consumes the back press (returns true), the activity stays open;
        // otherwise the default back handling finishes it.
        if (JCVideoPlayer.backPress()) {
            Log.e("", "playback URL with NULL...");
            return;
        }
        super.onBackPressed();
    }
}
