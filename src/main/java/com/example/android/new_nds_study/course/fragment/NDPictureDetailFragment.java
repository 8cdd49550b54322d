/*
 * Shows a preview of a device file whose path and title arrive in the fragment arguments. The
 * file's extension decides the viewer: an image is loaded with Glide into an ImageView, and an
 * .mp4 is handed to the video player. Creating the view also dismisses any loading dialog still
 * held in LoadingUtil's static field, fills in the title and makes the return button pop the back
 * stack. The player's playback is released in onDestroyView, when the view is torn down.
 */
package com.example.android.new_nds_study.course.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.util.NetWork.LoadingUtil;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * 设备文件预览  图片 vidio
 */
public class NDPictureDetailFragment extends Fragment {
    /**
     * Tag for Log calls; it also names the extension that was detected.
     */
    private static final String TAG = "NDPictureDetailFragment";
    private ImageView picture_imag;
    private TextView priture_title;
    private ImageView picture_return;

    /**
     * Video widget that is found and emptied on every onCreateView and given a real source only
     * for .mp4 files.
     */
    private JCVideoPlayerStandard jcVideoPlays;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent view, through a LayoutInflater taken from the activity rather
        // than the one passed in.
        View view = LayoutInflater.from
                (
                        getActivity()).inflate(R.layout.activity_picture_detail, null);
        // The dialog is a static field shared through LoadingUtil, so it is dismissed only when
        // one exists.
        if (LoadingUtil.progressDialog != null) {
            LoadingUtil.dismissloading();
        }
        Bundle bundle = getArguments();
        String filepath = bundle.getString("filepath");
        String title = bundle.getString("title");
        // The extension keeps its dot and its case, for example "/sdcard/a/clip.MP4" gives ".MP4",
        // which still matches ".mp4" below.
        String files = filepath.substring(filepath.lastIndexOf("."));


        /*-----------------init--------------------------------*/
        picture_imag = (ImageView) view.findViewById(R.id.picture_imag);

        jcVideoPlays = (JCVideoPlayerStandard) view.findViewById(R.id.jiecao_Player);
        // The player is set up with no source before the type is known, so an image preview leaves
        // it empty.
        jcVideoPlays.setUp(null, 0, "");

        picture_return = (ImageView) view.findViewById(R.id.picture_return);

        priture_title = (TextView) view.findViewById(R.id.priture_title);

        /*------------------------------------------------------*/

        priture_title.setText(title);
        picture_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                // Undoes DataFragment's back-stack entry that added this preview.
                fragmentManager.popBackStack();
            }
        });

        Log.i(TAG, "filepath------ " + files);
        // The comparison ignores case; any other extension makes neither viewer visible here.
        if (files.equalsIgnoreCase(".jpg") || files.equalsIgnoreCase(".png")) {
            picture_imag.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(filepath)
                    .into(picture_imag);
        } else if (files.equalsIgnoreCase(".mp4")) {
            jcVideoPlays.setVisibility(View.VISIBLE);
            jcVideoPlays.setUp(filepath, 0, "");
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // releaseAllVideos is the library's static release call; it stops playback started for an
        // .mp4 before the view goes away.
        JCVideoPlayerStandard.releaseAllVideos();
        super.onDestroyView();
    }
}
