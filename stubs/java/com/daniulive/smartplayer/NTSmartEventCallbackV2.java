// Stand-in for the SmartPlayer live player SDK (com.daniulive.smartplayer): its event callback.
package com.daniulive.smartplayer;

public interface NTSmartEventCallbackV2 {
    void onNTSmartEventCallbackV2(long handle, int id, long param1, long param2, String param3, String param4, Object param5);
}
