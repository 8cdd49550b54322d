// Stand-in for the BLE pen library (com.minobex.blepenlib): notifications of a characteristic.
package com.minobex.blepenlib.callback;

import com.minobex.blepenlib.exception.BleException;

public abstract class BleNotifyCallback {
    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BleException exception);

    public abstract void onCharacteristicChanged(byte[] data);
}
