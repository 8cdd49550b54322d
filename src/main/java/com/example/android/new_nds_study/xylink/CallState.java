/*
 * Nests an enum of four call layout states and holds no logic.
 */
package com.example.android.new_nds_study.xylink;

public class CallState {
    public enum LayoutStatus{
        LOCAL,
        P2P_NO_HARD,
        SVC_OR_HARD,
        OBSERVER
    }
}
