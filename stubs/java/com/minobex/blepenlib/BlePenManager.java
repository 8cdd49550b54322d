// Stand-in for the BLE pen library (com.minobex.blepenlib), a device: there is no such pen here. A scan starts
// and finishes after SCAN_MS with no device found, a connect fails, nothing is ever connected, so notify and
// write fail too. Callbacks arrive on the main thread.
package com.minobex.blepenlib;

import android.app.AppGlobals;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.minobex.blepenlib.callback.BleGattCallback;
import com.minobex.blepenlib.callback.BleNotifyCallback;
import com.minobex.blepenlib.callback.BleScanCallback;
import com.minobex.blepenlib.callback.BleWriteCallback;
import com.minobex.blepenlib.data.BleDevice;
import com.minobex.blepenlib.exception.BleException;
import com.minobex.blepenlib.utils.BleLog;

import java.util.ArrayList;

public class BlePenManager {
    private static final long SCAN_MS = 5000;
    private static final BlePenManager instance = new BlePenManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private Runnable scanEnd;

    public static BlePenManager getInstance() {
        return instance;
    }

    public Context getContext() {
        return AppGlobals.getInitialApplication();
    }

    public void enableLog(boolean enable) {
        BleLog.isPrint = enable;
    }

    public boolean isConnected(String mac) {
        return false;
    }

    public void scan(final BleScanCallback callback) {
        cancelScan();
        scanEnd = () -> {
            scanEnd = null;
            callback.onScanFinished(new ArrayList<BleDevice>());
        };
        main.post(() -> callback.onScanStarted(true));
        main.postDelayed(scanEnd, SCAN_MS);
    }

    public void cancelScan() {
        Runnable end = scanEnd;
        if (end != null) {
            scanEnd = null;
            main.removeCallbacks(end);
            main.post(end);
        }
    }

    public void connect(final String mac, final BleGattCallback callback) {
        main.post(() -> {
            callback.onStartConnect();
            callback.onConnectFail(new BleDevice(null, mac), new BleException(100, "device not found: " + mac));
        });
    }

    public void disconnect(BleDevice device) {
    }

    public void disconnectAllDevice() {
    }

    public void notify(BleDevice device, String serviceUuid, String notifyUuid, final BleNotifyCallback callback) {
        main.post(() -> callback.onNotifyFailure(new BleException(102, "This device not connect!")));
    }

    public boolean stopNotify(BleDevice device, String serviceUuid, String notifyUuid) {
        return false;
    }

    public void write(BleDevice device, String serviceUuid, String writeUuid, byte[] data, final BleWriteCallback callback) {
        main.post(() -> callback.onWriteFailure(new BleException(102, "This device not connect!")));
    }
}
