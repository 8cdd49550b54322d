// Stand-in for the SmartPlayer live player SDK (com.daniulive.smartplayer): the event handler that logs the
// player's events.
package com.daniulive.smartplayer;

import android.util.Log;

public class EventHande implements NTSmartEventCallbackV2 {
    @Override
    public void onNTSmartEventCallbackV2(long handle, int id, long param1, long param2, String param3, String param4, Object param5) {
        Log.i("EventHande", "player " + handle + " event " + id + (param3 != null ? " " + param3 : ""));
    }
}
