package com.example.android.new_nds_study.note.hw;

import java.nio.ByteBuffer;

/**
 * Turns a camera NV21 frame into the encoder's NV12 (YUV420SemiPlanar) input: the Y plane is
 * copied as it is and each interleaved VU pair is written as UV.
 */
public class NV21Convertor {

    public void convert(byte[] data, ByteBuffer buffer) {
        int ySize = data.length * 2 / 3;
        buffer.put(data, 0, ySize);
        for (int i = ySize; i + 1 < data.length; i += 2) {
            buffer.put(data[i + 1]);
            buffer.put(data[i]);
        }
    }
}
