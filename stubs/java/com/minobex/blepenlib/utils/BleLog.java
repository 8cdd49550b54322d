// Stand-in for the BLE pen library (com.minobex.blepenlib): its debug log, on while enableLog(true).
package com.minobex.blepenlib.utils;

import android.util.Log;

public final class BleLog {
    public static boolean isPrint = true;

    public static void d(String msg) {
        if (isPrint && msg != null) {
            Log.d("BlePenLib", msg);
        }
    }
}
