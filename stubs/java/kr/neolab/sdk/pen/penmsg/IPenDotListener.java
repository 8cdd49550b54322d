// Stand-in for the NeoLab smart pen SDK (kr.neolab.sdk): receives the dots of the connected pen
// (called on the pen's background thread).
package kr.neolab.sdk.pen.penmsg;

import kr.neolab.sdk.ink.structure.Dot;

public interface IPenDotListener {
    void onReceiveDot(String macAddress, Dot dot);
}
