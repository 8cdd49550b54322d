// Stand-in for the NeoLab smart pen SDK (kr.neolab.sdk): one status message of the pen, a PenMsgType value
// with its JSON content.
package kr.neolab.sdk.pen.penmsg;

public class PenMsg {
    private final int penMsgType;
    private final String content;

    public PenMsg(int penMsgType, String content) {
        this.penMsgType = penMsgType;
        this.content = content;
    }

    public int getPenMsgType() {
        return penMsgType;
    }

    public String getContent() {
        return content;
    }
}
