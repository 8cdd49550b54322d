// Stand-in for the NeoLab smart pen SDK (kr.neolab.sdk): receives the pen's status messages
// (called on the pen's background thread).
package kr.neolab.sdk.pen.penmsg;

public interface IPenMsgListener {
    void onReceiveMessage(String macAddress, PenMsg penMsg);
}
