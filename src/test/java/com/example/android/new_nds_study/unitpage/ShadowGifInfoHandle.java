package com.example.android.new_nds_study.unitpage;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileDescriptor;

/** The gif library's native decoder (an Android .so) does not load on the JVM: a GifDrawable is a still 1x1 picture. */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static long openFileDescriptor(FileDescriptor fd, long offset, boolean closeOriginalDescriptor) {
        return 1;
    }

    @Implementation
    protected int getWidth() {
        return 1;
    }

    @Implementation
    protected int getHeight() {
        return 1;
    }

    @Implementation
    protected boolean isRecycled() {
        return false;
    }

    @Implementation
    protected boolean isOpaque() {
        return false;
    }

    @Implementation
    protected long renderFrame(Bitmap frame) {
        return -1;
    }

    @Implementation
    protected long restoreRemainder() {
        return -1;
    }

    @Implementation
    protected void saveRemainder() {
    }
}
