/*
 * Carries two int values, flag and login, each 0 until set, with plain accessors and no other
 * behaviour.
 */
package com.example.android.new_nds_study.course.mvp.bean;

public class MessageEvent {
    private int flag;
    private int login;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getLogin() {
        return login;
    }

    public void setLogin(int login) {
        this.login = login;
    }
}
