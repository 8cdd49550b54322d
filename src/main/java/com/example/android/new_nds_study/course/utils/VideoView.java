/*
 * Switches one screen between three players: a SmartPlayer native surface for "dn_live", an
 * IjkVideoView for "ijk_live", and a JCVideoPlays for "look_back", while "wy_live" hides all
 * three. select_open first stops the SmartPlayer and the IJK player, then shows the chosen view,
 * hides the others and starts it. SmartPlayer state lives in playerHandle and isPlaying: a handle
 * of 0 means no open player, InitAndSetConfig sets it and stopdn_live resets it. The static block
 * loads the SmartPlayer native library when the class initialises, before any SmartPlayerJniV2
 * call.
 */
package com.example.android.new_nds_study.course.utils;

import android.content.Context;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import com.daniulive.smartplayer.EventHande;
import com.daniulive.smartplayer.SmartPlayerJniV2;
import com.example.android.new_nds_study.course.activity.ActivityDetailActivity;
import com.example.android.new_nds_study.util.JCVideoPlays;
import com.ijkplayer.media.IjkVideoView;

public class VideoView {

    private static final String TAG = "VideoView";
    private ActivityDetailActivity context;
    private SurfaceView dn_livesurfaceView;
    private IjkVideoView ijk_livesurfaceview;
    private JCVideoPlays look_back;
    static {
        System.loadLibrary("SmartPlayer");
    }

    /**
     * Replaced by a new instance on every dn_live call.
     */
    private SmartPlayerJniV2 libPlayer = null;
    /**
     * Passed to SmartPlayerSetFastStartup as 1 or 0.
     */
    private boolean isFastStartup = true;
    private boolean isRecording = false;//screen recorder
    private boolean isPlaying = false;

    /**
     * 0 means no SmartPlayer is open, and stopdn_live does nothing in that case.
     */
    private long playerHandle = 0;

    /**
     * Passed unchanged to SmartPlayerSetBuffer on each open.
     */
    private int playBuffer = 0;

    String path = "/mnt/sdcard/d1.h264";
    public VideoView(ActivityDetailActivity context, SurfaceView dn_livesurfaceView, IjkVideoView ijk_livesurfaceview, JCVideoPlays look_back) {
        this.context = context;
        this.dn_livesurfaceView = dn_livesurfaceView;
        this.ijk_livesurfaceview = ijk_livesurfaceview;
        this.look_back = look_back;

    }









    /**
     * Stopping both players first means at most one stream runs after the switch. An unknown
     * select value leaves both stopped with visibility unchanged, and a null select throws at the
     * first equals call.
     */
    public void select_open(String select, String playbackUrl, String video_url) {

        Log.i(TAG, "select_open: '" + select);
        stopdn_live();
        stopPlayIJK();

        if (select.equals("ijk_live")){
            ijk_live(playbackUrl);
        }else if (select.equals("dn_live")){
            dn_live(playbackUrl);
        }else if (select.equals("look_back")){
            look_back(video_url);
        }else if (select.equals("wy_live")){
            wy_live();
        }

    }

    /**
     * Only the two live modes release a player here; the look_back and wy_live branches do
     * nothing, so the JCVideoPlays keeps its state.
     */
    public void select_stop(String select){

        Log.i(TAG, "select_stop: " + select);
        if (select.equals("ijk_live")){
            stopPlayIJK();
        }else if (select.equals("dn_live")){
            stopdn_live();
        }else if (select.equals("look_back")){
        }else if (select.equals("wy_live")){
        }

    }










    /**
     * Stops the SmartPlayer again and hides all three views without starting any player.
     */
    private void wy_live() {

        Log.i(TAG, "wy_live: ");
        stopdn_live();
        if (dn_livesurfaceView != null){
            dn_livesurfaceView.setVisibility(View.GONE);
        }
        if (ijk_livesurfaceview != null){
            ijk_livesurfaceview.setVisibility(View.GONE);
        }
        if (look_back != null){
            look_back.setVisibility(View.GONE);
        }
    }








    /**
     * Shows only the JCVideoPlays and hands it video_url through setUp.
     */
    private void look_back(String video_url) {

        Log.i(TAG, "look_back: '");
        if (ijk_livesurfaceview != null){
            ijk_livesurfaceview.setVisibility(View.GONE);
        }
        if (dn_livesurfaceView != null){
            dn_livesurfaceView.setVisibility(View.GONE);
        }
        if (look_back != null){
            look_back.setVisibility(View.VISIBLE);
        }
        look_back.setUp(video_url, 0, "");
    }









    /**
     * 使用 IjkVideoView 播放直播
     * @param playbackUrl
     */

    private void ijk_live(String playbackUrl) {

        Log.i(TAG, "ijk_live: ");
        if (dn_livesurfaceView != null){
            dn_livesurfaceView.setVisibility(View.GONE);
        }
        if (look_back != null){
            look_back.setVisibility(View.GONE);
        }
        if (ijk_livesurfaceview != null){
            ijk_livesurfaceview.setVisibility(View.VISIBLE);
        }
        // With a null URL the IJK view is made visible but nothing is loaded into it.
        if (playbackUrl != null){
            ijk_livesurfaceview.setVideoPath(playbackUrl);
            ijk_livesurfaceview.start();
        }

    }


    /**
     * Stops playback, releases the player and stops background playback, in that order. Every
     * select_open calls this, even when IJK was not in use, guarded only by a non-null view.
     */
    private void stopPlayIJK() {

        if (ijk_livesurfaceview != null) {
            ijk_livesurfaceview.stopPlayback();
            ijk_livesurfaceview.release(true);
            ijk_livesurfaceview.stopBackgroundPlay();
        }
    }











    /**
     * 使用 SmartPlayer 播放
     * @param playbackUrl
     */
    private void dn_live(String playbackUrl) {

        if (look_back != null){
            look_back.setVisibility(View.GONE);
        }
        if (ijk_livesurfaceview != null){
            ijk_livesurfaceview.setVisibility(View.GONE);
        }
        if (dn_livesurfaceView != null){
            dn_livesurfaceView.setVisibility(View.VISIBLE);
        }
        // A fresh native wrapper is created for each start, and InitAndSetConfig opens a new
        // handle with it.
        libPlayer = new SmartPlayerJniV2();
        InitAndSetConfig(playbackUrl);
        // A handle of 0 means SmartPlayerOpen failed; the surface stays visible and isPlaying
        // stays false.
        if (playerHandle == 0) {
            return;
        }
        libPlayer.SmartPlayerSetSurface(playerHandle, dn_livesurfaceView);
        libPlayer.SmartPlayerStartPlay(playerHandle);
        // Tells stopdn_live to call SmartPlayerStopPlay before closing the handle.
        isPlaying = true;

    }


    /**
     * Opens the player with the application context, then sets the event callback, buffer, fast
     * startup and image-save flag before the URL. Every configuration call needs the handle, so a
     * failed open returns before any of them.
     */
    private void InitAndSetConfig(String playbackUrl) {

        Context mycontext = context.getApplicationContext();
        playerHandle = libPlayer.SmartPlayerOpen(mycontext);
        if (playerHandle == 0) {
            Log.e(TAG, "surfaceHandle with nil..");
            return;
        }

        libPlayer.SetSmartPlayerEventCallbackV2(playerHandle, new EventHande());

        libPlayer.SmartPlayerSetBuffer(playerHandle, playBuffer);

        libPlayer.SmartPlayerSetFastStartup(playerHandle, isFastStartup ? 1 : 0);

        //open the screen-shot function.

        libPlayer.SmartPlayerSaveImageFlag(playerHandle, 1);

        if (playbackUrl == null) {
            Log.e(TAG, "playback URL with NULL...");
            return;
        }
        libPlayer.SmartPlayerSetUrl(playerHandle, playbackUrl);

        // Keeps the activity's display awake while the stream plays.
        context.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Stops playback if running and the recorder if flagged, then closes the handle and sets it to
     * 0, so later calls do nothing until a new open.
     */
    private void stopdn_live() {

        if (0 != playerHandle) {
            if (isPlaying) {
                libPlayer.SmartPlayerStopPlay(playerHandle);
            }
            if (isRecording) {
                libPlayer.SmartPlayerStopRecorder(playerHandle);
            }
            libPlayer.SmartPlayerClose(playerHandle);
            playerHandle = 0;
            isPlaying = false;
        }
    }
}
