package com.example.android.new_nds_study.util;

import android.content.Context;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 本机网卡的 MAC 地址（wlan0 优先，其次第一块有地址的网卡），取不到时为 "02:00:00:00:00:00"
 */
public class MacAddressUtils {

    public static String getMacAddress(Context context) {
        String found = null;
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02x", b));
                }
                if ("wlan0".equals(ni.getName())) {
                    return sb.toString();
                }
                if (found == null) {
                    found = sb.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return found == null ? "02:00:00:00:00:00" : found;
    }
}
