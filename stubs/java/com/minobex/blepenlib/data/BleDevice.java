// Stand-in for the BLE pen library (com.minobex.blepenlib): a found BLE device.
package com.minobex.blepenlib.data;

public class BleDevice {
    private final String name;
    private final String mac;

    public BleDevice(String name, String mac) {
        this.name = name;
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }

    public String getKey() {
        return name + mac;
    }
}
