package com.example.android.new_nds_study.note.buletooth;

import android.content.Context;
import android.content.Intent;

import kr.neolab.sdk.pen.PenCtrl;
import kr.neolab.sdk.pen.penmsg.IPenMsgListener;
import kr.neolab.sdk.pen.penmsg.PenMsg;

/**
 * 笔的状态消息转成广播 "action_pen_message"（pen_address、message_type、content），由 NeoSmartPen_utils 接收
 */
public class PenClientCtrl implements IPenMsgListener {
    private static PenClientCtrl instance;
    private final Context context;

    private PenClientCtrl(Context context) {
        this.context = context.getApplicationContext();
        PenCtrl.getInstance().setListener(this);
    }

    public static synchronized PenClientCtrl getInstance(Context context) {
        if (instance == null) {
            instance = new PenClientCtrl(context);
        }
        return instance;
    }

    @Override
    public void onReceiveMessage(String macAddress, PenMsg penMsg) {
        Intent intent = new Intent("action_pen_message");
        intent.putExtra("pen_address", macAddress);
        intent.putExtra("message_type", penMsg.getPenMsgType());
        intent.putExtra("content", penMsg.getContent());
        context.sendBroadcast(intent);
    }
}
