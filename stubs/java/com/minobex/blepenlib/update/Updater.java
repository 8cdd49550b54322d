// Stand-in for the BLE pen library (com.minobex.blepenlib): the firmware update service, which is not reachable here: a check answers nothing, a download
// hands back no packages (the caller reports the failure), the update log is not sent.
package com.minobex.blepenlib.update;

import com.minobex.blepenlib.callback.BleCheckVersionCallback;
import com.minobex.blepenlib.callback.BleDownLoadCallback;
import com.minobex.blepenlib.utils.BleLog;

public class Updater {
    public static void check(String url, BleCheckVersionCallback callback) {
        BleLog.d("Updater.check: no update service " + url);
    }

    public static void downloadAndUnzip(String url, BleDownLoadCallback callback) {
        BleLog.d("Updater.downloadAndUnzip: no update service " + url);
        callback.onDownLoadFirmware(null);
    }

    public static void uploadUpdateLog(String softVersion, String syncNum) {
        BleLog.d("Updater.uploadUpdateLog: no update service");
    }
}
