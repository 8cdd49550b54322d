/*
 * Callback contract reporting which kind of network is active, or none.
 */
package com.example.android.new_nds_study.util.NetWork;

/**
 * 监听网络改变
 */
public interface CheckNetworkStatusChangeListener {

    enum Status {
        TYPE_UN_NETWORK,
        TYPE_WIFI,
        TYPE_MOBILE
    }

    void onEvent(Status status);
}
