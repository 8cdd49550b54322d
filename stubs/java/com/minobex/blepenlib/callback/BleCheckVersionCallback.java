// Stand-in for the BLE pen library (com.minobex.blepenlib): answer of a firmware version check (none arrives: no update service here).
package com.minobex.blepenlib.callback;

public interface BleCheckVersionCallback {
}
