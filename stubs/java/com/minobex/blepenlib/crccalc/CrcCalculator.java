// Stand-in for the BLE pen library (com.minobex.blepenlib): a bitwise CRC of up to 32 bits.
package com.minobex.blepenlib.crccalc;

public class CrcCalculator {
    private final AlgoParams p;

    public CrcCalculator(AlgoParams params) {
        p = params;
    }

    public long Calc(byte[] data, int offset, int length) {
        long top = 1L << (p.hashSize - 1);
        long mask = (top << 1) - 1;
        long crc = p.init;
        for (int i = offset; i < offset + length; i++) {
            long b = data[i] & 0xFF;
            if (p.refIn) {
                b = reflect(b, 8);
            }
            crc ^= b << (p.hashSize - 8);
            for (int k = 0; k < 8; k++) {
                crc = (crc & top) != 0 ? (crc << 1) ^ p.poly : crc << 1;
            }
            crc &= mask;
        }
        if (p.refOut) {
            crc = reflect(crc, p.hashSize);
        }
        return (crc ^ p.xorOut) & mask;
    }

    private static long reflect(long v, int bits) {
        long r = 0;
        for (int i = 0; i < bits; i++) {
            r = (r << 1) | ((v >> i) & 1);
        }
        return r;
    }
}
