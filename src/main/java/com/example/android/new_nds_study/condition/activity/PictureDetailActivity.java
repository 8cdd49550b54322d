/*
 * Shows one resource chosen by the extension of the filepath extra. onCreate closes any loading
 * dialog left open, sets the title, and starts the player with an empty source. A .jpg or .png
 * path is shown through Glide in the image view, and an .mp4 path is played in the JC video
 * player. onPause releases all videos, so playback stops whenever the screen is left.
 */
package com.example.android.new_nds_study.condition.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.util.NetWork.LoadingUtil;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

//资源详情：按扩展名显示图片或播放视频
public class PictureDetailActivity extends AppCompatActivity {
    private static final String TAG = "PictureDetailActivity";
    private ImageView picture_return;
    private TextView priture_title;
    private ImageView picture_imag;
    private JCVideoPlayerStandard jcVideoPlays;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_detail);
        // The dialog field is static, so the progress shown by the previous screen is dismissed
        // here if it still exists.
        if(LoadingUtil.progressDialog != null){
            LoadingUtil.dismissloading();
        }
        Intent intent = getIntent();
        String filepath = intent.getStringExtra("filepath");
        String title = intent.getStringExtra("title");
        // filepath must be non-null and contain a dot; the extension keeps its dot and original
        // case, so "a/b.MP4" gives ".MP4".
        String files = filepath.substring(filepath.lastIndexOf("."));
        picture_imag = (ImageView) findViewById(R.id.picture_imag);
        jcVideoPlays = (JCVideoPlayerStandard) findViewById(R.id.jiecao_Player);
        // The player is first set up with a null URL, and only the .mp4 branch gives it a real
        // source.
        jcVideoPlays.setUp(null,0,"");
        picture_return= (ImageView) findViewById(R.id.picture_return);
        priture_title= (TextView) findViewById(R.id.priture_title);
        priture_title.setText(title);
        picture_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        Log.i(TAG, "filepath------ " + files);
        // The match ignores case; any other extension leaves both views as the layout sets them.
        if(files.equalsIgnoreCase(".jpg")||files.equalsIgnoreCase(".png")){
            picture_imag.setVisibility(View.VISIBLE);
            Glide.with(this).load(filepath).into(picture_imag);
        }else if(files.equalsIgnoreCase(".mp4")){
            jcVideoPlays.setVisibility(View.VISIBLE);
            // The same filepath string is handed to the player as its video URL.
            jcVideoPlays.setUp(filepath, 0,"");
        }
    }
    @Override
    protected void onPause() {
        // The release runs before super.onPause so no video keeps playing after the activity loses
        // focus.
        JCVideoPlayerStandard.releaseAllVideos();
        super.onPause();
    }
}
