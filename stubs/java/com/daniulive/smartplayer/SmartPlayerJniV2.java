// Stand-in for the SmartPlayer live player SDK (com.daniulive.smartplayer), a native player: no decoding.
// Open gives a handle, the setters record their values, start fills the given surface with one solid frame
// and reports EVENT_STARTED / EVENT_PLAYING / EVENT_URL to the event callback; stop and close report too.
// Calls return 0 for success, non-zero for an unknown handle.
package com.daniulive.smartplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.HashMap;
import java.util.Map;

public class SmartPlayerJniV2 {
    public static final int EVENT_STARTED = 0x01000005;
    public static final int EVENT_PLAYING = 0x01000006;
    public static final int EVENT_STOP = 0x01000007;
    public static final int EVENT_URL = 0x01000008;

    private static long next = 1;

    static class Player {
        NTSmartEventCallbackV2 callback;
        Object surface;
        String url;
        int buffer;
        int fastStartup;
        int saveImage;
        boolean playing;
    }

    private final Map<Long, Player> players = new HashMap<>();

    public long SmartPlayerOpen(Context context) {
        synchronized (SmartPlayerJniV2.class) {
            long handle = next++;
            players.put(handle, new Player());
            return handle;
        }
    }

    public int SetSmartPlayerEventCallbackV2(long handle, NTSmartEventCallbackV2 callback) {
        Player p = players.get(handle);
        if (p == null) return 1;
        p.callback = callback;
        return 0;
    }

    public int SmartPlayerSetBuffer(long handle, int buffer) {
        Player p = players.get(handle);
        if (p == null) return 1;
        p.buffer = buffer;
        return 0;
    }

    public int SmartPlayerSetFastStartup(long handle, int isFastStartup) {
        Player p = players.get(handle);
        if (p == null) return 1;
        p.fastStartup = isFastStartup;
        return 0;
    }

    public int SmartPlayerSaveImageFlag(long handle, int flag) {
        Player p = players.get(handle);
        if (p == null) return 1;
        p.saveImage = flag;
        return 0;
    }

    public int SmartPlayerSetUrl(long handle, String url) {
        Player p = players.get(handle);
        if (p == null) return 1;
        p.url = url;
        return 0;
    }

    public int SmartPlayerSetSurface(long handle, Object surface) {
        Player p = players.get(handle);
        if (p == null) return 1;
        p.surface = surface;
        return 0;
    }

    public int SmartPlayerStartPlay(long handle) {
        Player p = players.get(handle);
        if (p == null || p.url == null) return 1;
        p.playing = true;
        drawFrame(p.surface);
        event(handle, p, EVENT_STARTED);
        event(handle, p, EVENT_PLAYING);
        return 0;
    }

    public int SmartPlayerStopPlay(long handle) {
        Player p = players.get(handle);
        if (p == null) return 1;
        if (p.playing) {
            p.playing = false;
            event(handle, p, EVENT_STOP);
        }
        return 0;
    }

    public int SmartPlayerStopRecorder(long handle) {
        return players.containsKey(handle) ? 0 : 1;
    }

    public int SmartPlayerClose(long handle) {
        Player p = players.get(handle);
        if (p == null) return 1;
        SmartPlayerStopPlay(handle);
        players.remove(handle);
        return 0;
    }

    private void event(long handle, Player p, int id) {
        if (p.callback != null) {
            p.callback.onNTSmartEventCallbackV2(handle, id, 0, 0, id == EVENT_PLAYING ? p.url : null, null, null);
        }
    }

    // the one solid frame: a dark grey fill of the surface, where there is one to draw on
    private static void drawFrame(Object surface) {
        SurfaceHolder holder = surface instanceof SurfaceView ? ((SurfaceView) surface).getHolder() : null;
        Surface s = holder != null ? holder.getSurface() : null;
        if (s == null || !s.isValid()) return;
        Canvas c = holder.lockCanvas();
        if (c != null) {
            c.drawColor(Color.DKGRAY);
            holder.unlockCanvasAndPost(c);
        }
    }
}
