package com.example.android.new_nds_study.note.mvp.view;

import okio.ByteString;

/**
 * WebSocketUtil 的连接回调：连接打开、收到二进制消息
 */
public interface WebSocketToolListener {
    void websocketopen();

    void reciveByte(ByteString byteString);
}
