package com.example.android.new_nds_study.util;

import com.example.android.new_nds_study.MyApp;
import com.example.android.new_nds_study.course.mvp.bean.UdpServiceBean;
import com.example.android.new_nds_study.teacher.utils.Class_State;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

/**
 * 找教室盒子：每隔几秒向盒子地址（设置 box_host / box_port）发一个 UDP 询问，
 * 盒子回答它的信息（UdpServiceBean 的样子），放进 Singleton。
 * 上课状态变了就发 EventBus：上课 1（首页）和 8（控制台），下课 2 和 9。
 */
public class UdpServiceFinder {
    public static final String KEY_HOST = "box_host";
    public static final String KEY_PORT = "box_port";
    private static final int DEFAULT_PORT = 8686;
    private static Thread thread;

    /** 开始找盒子（已经在找就不重复） */
    public static synchronized void start() {
        if (thread != null && thread.isAlive()) {
            return;
        }
        thread = new Thread(() -> {
            while (true) {
                update(query());
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "udp-finder");
        thread.setDaemon(true);
        thread.start();
    }

    /** 问一次盒子，没回答就是 null */
    private static UdpServiceBean query() {
        String host = MyApp.sp.getString(KEY_HOST, null);
        int port = MyApp.sp.getInt(KEY_PORT, DEFAULT_PORT);
        //没设置盒子地址就不找
        if (host == null) {
            return null;
        }
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(1500);
            byte[] ask = "{\"act\":\"search\"}".getBytes(StandardCharsets.UTF_8);
            socket.send(new DatagramPacket(ask, ask.length, InetAddress.getByName(host), port));
            byte[] buf = new byte[8192];
            DatagramPacket answer = new DatagramPacket(buf, buf.length);
            socket.receive(answer);
            return new Gson().fromJson(new String(buf, 0, answer.getLength(), StandardCharsets.UTF_8), UdpServiceBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    private static void update(UdpServiceBean bean) {
        Singleton singleton = Singleton.getInstance();
        singleton.setAllValueUdpBean(bean);
        singleton.setServiceBean(bean);
        //盒子的 error 为 "0"：这个教室正在上课
        Class_State state = bean != null && "0".equals(bean.getError()) ? Class_State.Inclass : Class_State.Outclass;
        if (state == singleton.getState()) {
            return;
        }
        singleton.setState(state);
        if (state == Class_State.Inclass) {
            EventBus.getDefault().post(new EventBusBean(1, bean));
            EventBus.getDefault().post(new EventBusBean(8, bean));
        } else {
            EventBus.getDefault().post(new EventBusBean(2, bean));
            EventBus.getDefault().post(new EventBusBean(9, bean));
        }
    }
}
