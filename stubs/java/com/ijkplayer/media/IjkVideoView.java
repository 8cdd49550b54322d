// Stand-in for the ijkplayer video view (com.ijkplayer.media): no decoding. setVideoPath and start record the
// state; while playing the view shows one solid dark frame, when stopped it is black. release and background
// play only reset the state.
package com.ijkplayer.media;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class IjkVideoView extends View {
    private String path;
    private boolean playing;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoPath(String path) {
        this.path = path;
    }

    public void start() {
        if (path != null) {
            playing = true;
            invalidate();
        }
    }

    public void stopPlayback() {
        playing = false;
        invalidate();
    }

    public void release(boolean clearTargetState) {
        playing = false;
        if (clearTargetState) {
            path = null;
        }
    }

    public void stopBackgroundPlay() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(playing ? Color.DKGRAY : Color.BLACK);
    }
}
