package com.example.android.new_nds_study.util;

import com.example.android.new_nds_study.course.mvp.bean.UdpServiceBean;
import com.example.android.new_nds_study.teacher.utils.Class_State;

/**
 * 全局共享的状态：教室盒子(UDP)信息、上课状态、各界面间传递的选择值
 */
public class Singleton {
    private static volatile Singleton instance;

    //教室盒子返回的全部信息，未发现盒子时为null
    public UdpServiceBean allValueUdpBean;
    //当前所在教室的服务信息，未发现时为null
    private UdpServiceBean serviceBean;
    //是否在上课，默认不在
    private Class_State state = Class_State.Outclass;
    //课程筛选：""全部，"1"付费，"0"免费
    private String premium = "";
    //测验是否对所有人开放："1"/"0"
    private String openvalue;
    //选择器选中的值
    private int newval;
    //笔记总数
    private int timeNoteTotal;
    //书写状态
    private boolean writeStatus;
    //控制页当前tab
    private int tab_position;
    //主讲老师id
    private String main_teacher;

    private Singleton() {
    }

    public static Singleton getInstance() {
        if (instance == null) {
            synchronized (Singleton.class) {
                if (instance == null) {
                    instance = new Singleton();
                }
            }
        }
        return instance;
    }

    public UdpServiceBean getAllValueUdpBean() {
        return allValueUdpBean;
    }

    public UdpServiceBean getServiceBean() {
        return serviceBean;
    }

    public void setAllValueUdpBean(UdpServiceBean allValueUdpBean) {
        this.allValueUdpBean = allValueUdpBean;
    }

    public void setServiceBean(UdpServiceBean serviceBean) {
        this.serviceBean = serviceBean;
    }

    public Class_State getState() {
        return state;
    }

    public void setState(Class_State state) {
        this.state = state;
    }

    public String getPremium() {
        return premium;
    }

    public void setPremium(String premium) {
        this.premium = premium;
    }

    public String getOpenvalue() {
        return openvalue;
    }

    public void setOpenvalue(String openvalue) {
        this.openvalue = openvalue;
    }

    public int getNewval() {
        return newval;
    }

    public void setNewval(int newval) {
        this.newval = newval;
    }

    public void setTimeNoteTotal(int timeNoteTotal) {
        this.timeNoteTotal = timeNoteTotal;
    }

    public boolean isWriteStatus() {
        return writeStatus;
    }

    public void setTab_position(int tab_position) {
        this.tab_position = tab_position;
    }

    public String getMain_teacher() {
        return main_teacher;
    }

    public void setMain_teacher(String main_teacher) {
        this.main_teacher = main_teacher;
    }
}
