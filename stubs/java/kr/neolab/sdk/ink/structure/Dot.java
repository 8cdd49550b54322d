// Stand-in for the NeoLab smart pen SDK (kr.neolab.sdk): one dot of a stroke. dotType is 17 down, 18 move,
// 20 up; x/y are Ncode units (a page is about 89 x 126).
package kr.neolab.sdk.ink.structure;

public class Dot {
    public float x;
    public float y;
    public int pressure;
    public int dotType;
    public int pageId;

    public Dot(float x, float y, int pressure, int dotType, int pageId) {
        this.x = x;
        this.y = y;
        this.pressure = pressure;
        this.dotType = dotType;
        this.pageId = pageId;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public int getPressure() {
        return pressure;
    }
}
