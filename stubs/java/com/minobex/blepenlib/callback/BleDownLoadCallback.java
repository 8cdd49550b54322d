// Stand-in for the BLE pen library (com.minobex.blepenlib): the unpacked firmware packages (null when the download failed).
package com.minobex.blepenlib.callback;

import java.util.ArrayList;

public interface BleDownLoadCallback {
    void onDownLoadFirmware(ArrayList packageList);
}
