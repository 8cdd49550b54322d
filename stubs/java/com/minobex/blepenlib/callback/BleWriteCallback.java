// Stand-in for the BLE pen library (com.minobex.blepenlib): result of a characteristic write.
package com.minobex.blepenlib.callback;

import com.minobex.blepenlib.exception.BleException;

public abstract class BleWriteCallback {
    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
