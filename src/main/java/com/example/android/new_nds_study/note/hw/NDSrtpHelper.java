/*
 * Runs a background thread that polls an NDSrtpAdapter session and drops it when no data arrives
 * in time. The constructor starts this thread in the suspended state. initSrtp creates the adapter
 * and resumes polling, and sendMsg calls it whenever no session is live. The volatile flags
 * isEnable, isSuspend and wylStop are shared between callers and the thread. The object's monitor
 * serialises init, send and teardown, while adapterLock keeps a read from overlapping the adapter
 * being closed and nulled. deInit drops the session so that a later send reopens it, and
 * deInitSure also ends the thread for good.
 */
package com.example.android.new_nds_study.note.hw;

import android.util.Log;

public class NDSrtpHelper extends Thread {


    private NDSrtpHelperLister lister;

    private String ip;
    private int port;
    private int timeout;
    private String inputKey;
    private volatile NDSrtpAdapter oneSrtpAdapter;
    private volatile boolean isSuspend;
    private volatile boolean wylStop = false;
    private volatile boolean isEnable;
    private final Object adapterLock = new Object();
    private Thread heartBeatThread;

    public long getNativeObj() {
        // Needs a live session: oneSrtpAdapter is null before the first initSrtp and after each
        // deInit.
        return oneSrtpAdapter.getNativeObj();
    }

    /**
     * Heartbeat timeout in seconds, read on every loop round; it is public and static, so a change
     * affects every helper.
     */
    public static int DefaultTimeout = 8;
    public static String DefaultInputKey = "YOUR_SRTP_INPUT_KEY";


    /***
     *
     * @param ip
     * @param port
     * @param timeout        超时时间
     * @param inputKey
     */
    public NDSrtpHelper(String ip, int port, int timeout, String inputKey)
            throws Exception {
        this.ip = ip;
        this.port = port;
        this.timeout = timeout;
        this.inputKey = inputKey;

        // isSuspend is set before start() so the new thread idles until initSrtp runs; fields
        // written before start() are visible to that thread.
        isEnable = false;

        wylStop = false;
        isSuspend = true;
        heartBeatThread = this;
        heartBeatThread.start();

    }

    /**
     * 基础库的调用
     *
     * @throws Exception
     */

    public void initSrtp() throws Exception {
        // Once deInitSure has set wylStop, nothing in this class clears it, so no new session is
        // created after a final stop.
        if (wylStop) {
            Log.i("rtsp", "initSrtp: initSrtp wyltrue");
            return;
        }
        // If the adapter constructor throws, the flags are left as they were and the exception
        // reaches the caller of sendMsg; the adapter is assigned before isSuspend is cleared, so
        // the loop never resumes without one.
        oneSrtpAdapter = new NDSrtpAdapter(ip, port, timeout, inputKey);
        isEnable = true;
        wylStop = false;
        isSuspend = false;
    }

    /**
     * @param data 要发送的字节
     * @param len  要发送的字节长度
     * @throws Exception
     */

    public void sendMsg(byte[] data, int len)
            throws Exception {
        // The same monitor as deInit, so a teardown cannot null the adapter between the checks
        // below and the send.
        synchronized (this) {
            if (wylStop) {
                throw new Exception("libsrtp was not enabled from 张三的调用");
            }
            // After a heartbeat timeout or a failed send or read has dropped the session, the
            // next send recreates it.
            if (!isEnable) {
                Log.d("libsrtp", "libsrtp reinit when sending.");
                initSrtp();
            }
            boolean ret = oneSrtpAdapter.sendMsg(data, len);
            if (!ret) {
                Log.d("libsrtp", "srtp was sending failure.");
                // The adapter has already torn its session down: drop it here too, so it is
                // neither used nor torn down again.
                isSuspend = true;
                isEnable = false;
            }
        }
    }

    @Override
    public void run() {
        if (!isEnable) {
            Log.i("libsrtpError", "libsrtp was not enabled.");
        }
        byte[] msg;

        // lastTime marks the last non-empty message or the end of a suspension, and currTime marks
        // the previous read round.
        long currTime = System.currentTimeMillis();
        long lastTime = System.currentTimeMillis();
        long diffTime = System.currentTimeMillis();


        try {
            while (!wylStop) {

                if (isSuspend) {
                    // 挂起
                    yield();
                    // Resetting lastTime after each 5 s sleep keeps time spent suspended from
                    // counting toward the heartbeat timeout. An interrupt during this sleep lands
                    // in the outer catch and ends the thread.
                    Thread.sleep(5000);
                    lastTime = System.currentTimeMillis();
                    Log.i("srtpgetMsg:", "issuspend");
                    continue;
                }

                if (!Thread.currentThread().isAlive()) {
                    Log.d("heartbeat msg", "thread yield.");
                    continue;
                }
                try {

                    synchronized (adapterLock) {
                        // Checked again under the lock, because deInit may have suspended the
                        // session and nulled the adapter after the first check.
                        if (isSuspend) {
                            continue;
                        }
                        msg = oneSrtpAdapter.getMsg();
                        // null: the read failed and the adapter has torn its session down.
                        if (msg == null) {
                            isSuspend = true;
                            isEnable = false;
                            continue;
                        }
                    }
                    if (msg.length > 0) {

                        // 刚刚好收到一个主动推送的消息，那么刷新上次时间
                        String hb = new String(msg);
                        lastTime = System.currentTimeMillis();
                        // For logging only: the gap since the end of the previous round.
                        diffTime = lastTime - currTime;
                        Log.i("srtpgetMsg:", String.valueOf(hb + diffTime));
                    }
                    currTime = System.currentTimeMillis();
                    Log.i("srtpgetMsg:", String.valueOf(diffTime));
                    // Example: the last message came at 10,000 ms and it is now 18,500 ms; 8,500
                    // is more than 8 × 1000, so the session is dropped.
                    diffTime = currTime - lastTime;

                    // diffTime is milliseconds since the last non-empty message. Past
                    // DefaultTimeout seconds the session is dropped but not stopped for good, so a
                    // later sendMsg reinitialises it.
                    if (diffTime > DefaultTimeout * 1000L) {
                        Log.i("srtpOutSrtp", "heart");
                        Log.i("srtpOutSrtp lastTime", String.valueOf(lastTime));
                        Log.i("srtpOutSrtp currTime", String.valueOf(currTime));
                        // deInit runs on this thread and sleeps 2 s while holding the object's
                        // monitor, so sendMsg blocks until it finishes.
                        deInit();
                    }

                } catch (Exception e) {
                    // An exception within one round is logged and the loop goes on.
                    Log.d("send message srtp", e.getMessage());
                }
            }

        } catch (Exception e) {
            Log.i("srtpHeartBeatException", e.getMessage());
        }
        Log.i("srtpgetMsg:", "thread is finish." + diffTime);

    }

    /**
     * 销毁一些基础库
     */
    private void deInit() {
        deInit(false);
    }

    /**
     * 停止
     */
    public void deInitSure() {
        deInit(true);
    }

    /**
     * A stop is final once wylStop is true; a plain deInit only drops the session.
     */
    private void deInit(boolean isSureStop) {
        synchronized (this) {

            if (isSureStop) {
                wylStop = isSureStop;
            }

            // Acts only on a live session, so repeated calls do nothing.
            if (isEnable) {
                isEnable = false;

                try {
                    // Suspending first and then sleeping gives the poll loop time to stop reading,
                    // and adapterLock then waits for any read still in progress before the adapter
                    // is closed and nulled.
                    isSuspend = true;
                    sleep(2000);

                    synchronized (adapterLock) {
                        oneSrtpAdapter.deInitSrtp();
                        oneSrtpAdapter = null;
                    }
                } catch (Exception e) {
                    Log.d("error", e.getMessage());
                }
            }
        }
    }

    /***
     * 判断是否正在连接
     *
     * @return
     */
    public boolean isConnected() {
        // True from initSrtp until the next deInit or failed send or read.
        return isEnable;
    }


    //******************************** 自定义回调 ****************************************//


    public interface NDSrtpHelperLister {
        public void SrtpOverPush();
    }

    public void setLister(NDSrtpHelperLister lister) {
        this.lister = lister;
    }

}
