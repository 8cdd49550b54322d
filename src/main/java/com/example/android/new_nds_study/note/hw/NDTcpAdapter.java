/*
 * A plain TCP connection with the same methods as NDSrtpAdapter (getNativeObj, sendMsg, getMsg,
 * deInitSrtp). getNativeObj reports a field that this class never assigns, so it stays 0. The
 * constructor connects at once. A failed connect is printed and swallowed, which leaves the socket
 * and streams null.
 */
package com.example.android.new_nds_study.note.hw;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Arrays;

public class NDTcpAdapter {

    private long nativeObj = 0;
    private String ip;
    private int port;
    private int timeout;
    private String inputKey;

    Socket socket;
    OutputStream outputStream;
    InputStream inputStream;

    public long getNativeObj() {
        Log.i("srtp native obj:", String.valueOf(nativeObj));
        return nativeObj;
    }

    public NDTcpAdapter(String ip, int port, int timeout, String inputKey)
            throws Exception {
        Log.i("tcp native before:", String.valueOf(nativeObj));
        try {
            // Blocks until connected, with no connect timeout. If it fails, outputStream stays
            // null, and each sendMsg then fails inside its try and returns false.
            socket = new Socket(ip, port);
            outputStream = socket.getOutputStream();
            inputStream = socket.getInputStream();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Log.i("tcp native after:", String.valueOf(nativeObj));
    }

    public boolean sendMsg(byte[] data, int len) throws Exception {
        Boolean Ret = false;
        try {
            Log.i("tcp sendMsg", String.valueOf(len));
            // Writes the first len bytes; a len larger than data.length throws inside the try and
            // gives false. A failed write here does not close the socket.
            outputStream.write(data, 0, len);
            Ret = true;
        } catch (Exception e) {
            Log.i("tcp adapter sendMsg", e.getMessage());
        }
        return Ret;
    }

    public byte[] getMsg() throws Exception {
        // One read of up to 50 bytes, returning just the bytes read. As NDSrtpAdapter does for a
        // failed read, it returns null once the peer has closed the stream or the read fails.
        byte[] msg = new byte[50];
        try {
            int temp = 0;
            // A blocking read that returns at least one byte unless the stream has ended. Example:
            // 12 bytes arrive, and a 12-byte copy is returned. Anything past 50 bytes waits for
            // later calls.
            if ((temp = inputStream.read(msg)) != -1) {
                Log.i("tcp getMsg", new String(msg, 0, temp));
                return Arrays.copyOf(msg, temp);
            }

        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Closing the socket closes both of its streams; a read blocked in another thread then throws,
     * which getMsg returns as null.
     */
    public void deInitSrtp() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
