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
    //上次找到的盒子信息
    private static UdpServiceBean found;
    //上一次问到时是否在上课
    private static boolean classOn;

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
        if (bean == null) {
            //没有回答：只清掉自己找到的盒子（不在教室了）
            if (found == null || singleton.getAllValueUdpBean() != found) {
                return;
            }
        }
        found = bean;
        singleton.setAllValueUdpBean(bean);
        singleton.setServiceBean(bean);
        //找到盒子就是在教室里（首页的现场弹框：上课中进入，没上课时开始上课）
        singleton.setState(bean != null ? Class_State.Inclass : Class_State.Outclass);
        //盒子的 error 为 "0"：这个教室正在上课
        boolean on = bean != null && "0".equals(bean.getError());
        if (on == classOn) {
            return;
        }
        classOn = on;
        if (on) {
            EventBus.getDefault().post(new EventBusBean(1, bean));
            EventBus.getDefault().post(new EventBusBean(8, bean));
        } else {
            EventBus.getDefault().post(new EventBusBean(2, bean));
            EventBus.getDefault().post(new EventBusBean(9, bean));
        }
    }
}
