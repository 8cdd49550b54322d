// Stand-in for the BLE pen library (com.minobex.blepenlib): the parameters of a CRC algorithm.
package com.minobex.blepenlib.crccalc;

public class AlgoParams {
    final int hashSize;
    final long poly;
    final long init;
    final boolean refIn;
    final boolean refOut;
    final long xorOut;

    public AlgoParams(int hashSize, long poly, long init, boolean refIn, boolean refOut, long xorOut) {
        this.hashSize = hashSize;
        this.poly = poly;
        this.init = init;
        this.refIn = refIn;
        this.refOut = refOut;
        this.xorOut = xorOut;
    }
}
