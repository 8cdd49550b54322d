/*
 * Sends byte data to a TCP server through an Okio buffered sink, with every public call
 * synchronised on the object. The socket is opened lazily: a sendData call that finds no open
 * socket only connects. The first send on each new socket writes a four-digit position header
 * instead of its data. Later sends write their data. An I/O error closes the sink and socket
 * through destory, and the next send reconnects.
 */
package com.example.android.new_nds_study.note.hw;

import android.util.Log;

import java.io.IOException;
import java.net.Socket;
import java.text.DecimalFormat;
import java.util.Arrays;

import okio.BufferedSink;
import okio.Okio;

public class NDTcpHelper {

    private static final String TAG = "NDTcpHelper";

    private String ip;
    private int port;
    public static final int DEFAULT_PORT = 14003;
    private boolean isSentPosition = false;


    // socket
    private Socket mSocket;
    private BufferedSink mSink;


    /** ------------------------ 构造函数 ------------------------ */
    public NDTcpHelper(String ip, int port, int position) {
        this.ip = ip;
        this.port = port;
        // Example: a position of 14015 gives 14015 − 14003 − 6 = 6, which is sent as "0006". A
        // result of 0 or less makes sendPosition write nothing.
        this.position = position - DEFAULT_PORT - 6;

        Log.d(TAG, "ip : " + ip);
        Log.d(TAG, "port : " + port);
        Log.d(TAG, "position : " + position);
    }


    /** ------------------------ 基础库的调用 ------------------------ */
    private void connect() {

        try {
            // The old sink and socket are closed first, and the header flag is reset, so each new
            // connection gets the position header again.
            if (mSink != null) {
                mSink.close();
                mSink = null;
            } if (mSocket != null) {
                mSocket.close();
                mSocket = null;
            }
            isSentPosition = false;

            // Connects with no timeout while the caller holds the monitor from sendData. The 8 s
            // SO_TIMEOUT covers socket reads only.
            mSocket = new Socket(ip, port);
            mSocket.setSoTimeout(8 * 1000);

        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "链接异常!!!");
            mSocket = null;
            isSentPosition = false;
        }
    }


    public synchronized void sendData(byte[] data) {
        // Null or empty data returns before any connect attempt.
        if (data == null || data.length == 0) {
            return ;
        } if (mSocket == null || mSocket.isClosed()) {
            if (mSocket != null) {
                Log.d(TAG, "socket closed : " + mSocket.isClosed());
            }
            // The data passed in this call is not sent.
            connect();
            return ;
        }

        Log.d(TAG, "socket connected : " + mSocket.isConnected());
        if (!mSocket.isConnected()) {
            Log.d(TAG, "socket连接中。。。");
            return ;
        }
            try {
                // One sink per socket, created on first use; connect and destory clear it.
                if (mSink == null) {
                    mSink = Okio.buffer(Okio.sink(mSocket));
                }
                Log.d(TAG, "isSentPosition : " + isSentPosition);
                // The call that sends the header also drops its own data.
                if (!isSentPosition) {
                    sendPosition();
                } else {
                    mSink.write(data);
                    mSink.flush();
                    Log.d(TAG, "sendData --- length : " + data.length);
                }
            }
            catch (IOException e) {
                e.printStackTrace();
                Log.e(TAG, "发送数据异常!!!");
                // After this, the socket is null or closed, so the next sendData reconnects.
                destory();
            }
    }


    private int position;
    private void sendPosition() {
        if (position <= 0) {
            return ;
        }

        try {
            // The pattern pads to at least four digits: 6 gives "0006", and 12345 stays "12345".
            DecimalFormat format = new DecimalFormat("0000");
            String positionStr = format.format(position);
            mSink.write(positionStr.getBytes());
            mSink.flush();
            Log.d(TAG, "发送位置 position = " + positionStr);
            Log.d(TAG, Arrays.toString(positionStr.getBytes()));
            isSentPosition = true;

        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "发送位置异常!!!");
            // The sink stays open here, and the next sendData tries the header again.
            isSentPosition = false;
        }
    }

    public synchronized void destory() {
        try {
            if (mSink != null) {
                mSink.close();
                mSink = null;
            } if (mSocket != null && !mSocket.isClosed()) {
                mSocket.close();
                mSocket = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


}
