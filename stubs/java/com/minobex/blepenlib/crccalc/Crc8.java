// Stand-in for the BLE pen library (com.minobex.blepenlib): CRC-8 algorithms (CRC-8/ITU: poly 0x07, init 0, xorout 0x55; the pen's frame check).
package com.minobex.blepenlib.crccalc;

public class Crc8 {
    public static final AlgoParams Crc8Itu = new AlgoParams(8, 0x07, 0x00, false, false, 0x55);
}
