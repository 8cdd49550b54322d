// Stand-in for the BLE pen library (com.minobex.blepenlib): firmware update progress.
package com.minobex.blepenlib.callback;

public interface BleUpdateCallback {
    void onUpdateStart();

    void onUpdating(int step, String msg, int progress);

    void onUpdateFinished(int code, String msg);
}
