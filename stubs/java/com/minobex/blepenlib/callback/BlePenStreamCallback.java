// Stand-in for the BLE pen library (com.minobex.blepenlib): the decoded pen stream (postType is the signed frame byte, e.g. 0xE6 = -26 stroke start).
package com.minobex.blepenlib.callback;

import com.minobex.blepenlib.data.BleDevice;
import com.minobex.blepenlib.exception.BleException;

public interface BlePenStreamCallback {
    void onOpenPenStreamSuccess();

    void onOpenPenStreamFailure(BleException exception);

    void onRemainBattery(int batteryRemainPercent);

    void onMemoryFillLevel(int percent, int byteNum);

    void onCoordDraw(int postType, String pageAddress, int nx, int ny, int force, int strokeNum, long timeMs);

    void onOffLineCoordDraw(int state, String pageAddress, int nX, int nY, int nForce, int strokeNum, long time, int offLineDataAllSize, int offLineDateCurrentSize);

    void onDisConnected(boolean isActiveDisConnected, BleDevice device);

    void onWarnActiveReport(int warnFlag);

    void onNewSession(String hardVersion, String softVersion, String syncNum);

    void onCurrentTime(long penTime);
}
