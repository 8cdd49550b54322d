package com.example.android.new_nds_study.note.hw;

public class Util {
    /**
     * Rotates an NV21 frame of width x height by 90 degrees clockwise; the result is height pixels
     * wide and width pixels high.
     */
    public static byte[] rotateNV21Degree90(byte[] data, int width, int height) {
        byte[] out = new byte[width * height * 3 / 2];
        int i = 0;
        for (int x = 0; x < width; x++) {
            for (int y = height - 1; y >= 0; y--) {
                out[i++] = data[y * width + x];
            }
        }
        int uv = width * height;
        for (int x = 0; x < width; x += 2) {
            for (int y = height / 2 - 1; y >= 0; y--) {
                out[i++] = data[uv + y * width + x];
                out[i++] = data[uv + y * width + x + 1];
            }
        }
        return out;
    }
}
