/*
 * Wraps a native library that runs one secure RTP session per object. The constructor opens the
 * session through initSrtpNative, and getNativeObj reports the native handle field. sendMsg and
 * getMsg catch any exception from the native calls, call deInitSrtp themselves, and report the
 * failure as false or null, so a caller learns that the session is already closed.
 */
package com.example.android.new_nds_study.note.hw;

import android.util.Log;

public class NDSrtpAdapter {

    private long nativeObj = 0;

    public long getNativeObj() {
        Log.i("srtp native obj:", String.valueOf(nativeObj));
        return nativeObj;
    }

    private String ip;
    private int port;
    private int timeout;
    private String inputKey;

    static {
        // Runs once, when the class is first loaded and before any native method can be called; if
        // the library cannot be loaded, the class fails to initialise.
        System.loadLibrary("NDSrtp");
    }

    /**
     * An exception from the native init propagates out of the constructor, so no adapter is
     * obtained for a session that failed to open.
     */
    public NDSrtpAdapter(String ip, int port, int timeout, String inputKey) throws Exception {
        Log.i("srtp native before:", String.valueOf(nativeObj));
        initSrtpNative(ip, port, timeout, inputKey);
        Log.i("srtp native after:", String.valueOf(nativeObj));
    }

    /**
     * True only when the native send returned without throwing.
     */
    public boolean sendMsg(byte[] data, int len) throws Exception {
        Boolean Ret = false;
        try {
            sendMsgNative(data, len);
            Ret = true;
        } catch (Exception e) {
            Log.i("srtp adapter sendMsg", e.getMessage());
            deInitSrtp();
        }
        return Ret;
    }

    /**
     * Returns null when the native read fails, after tearing the session down, so the caller can
     * drop the session; an empty array means nothing was received.
     */
    public byte[] getMsg() throws Exception {
        byte[] msg = null;
        try {
            msg = getMsgNative();
        } catch (Exception e) {
            deInitSrtp();
        }
        return msg;
    }

    public native byte[] getMsgNative() throws Exception;

    public native void sendMsgNative(byte[] data, int len) throws Exception;

    public native void initSrtpNative(String ip, int port, int timeout, String inputKey) throws Exception;

    public native void deInitSrtp();

}
