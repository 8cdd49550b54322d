// Stand-in for the NeoLab smart pen SDK (kr.neolab.sdk): the message types the stand-in pen sends
// (the numbers the app's receiver switches on).
package kr.neolab.sdk.pen.penmsg;

public class PenMsgType {
    public static final int PEN_CONNECTION_TRY = 1;
    public static final int PEN_CONNECTION_SUCCESS = 2;
    public static final int PEN_CONNECTION_FAILURE = 3;
    public static final int PEN_DISCONNECTED = 4;
    public static final int PEN_AUTHORIZED = 5;
}
