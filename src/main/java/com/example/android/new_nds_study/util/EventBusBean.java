package com.example.android.new_nds_study.util;

/**
 * EventBus 消息：what 为消息类型，object 为携带的数据
 */
public class EventBusBean {
    private int what;
    private Object object;

    public EventBusBean() {
    }

    public EventBusBean(int what, Object object) {
        this.what = what;
        this.object = object;
    }

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
