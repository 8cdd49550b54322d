/*
 * Encodes a fixed license string as UTF-8 once at class load and returns that same array on every
 * call.
 */
package com.example.android.new_nds_study.note.buletooth.study;

import java.nio.charset.StandardCharsets;

public final class MyLicense {

    // License XML for the pen SDK
    private static final byte[] BYTES = "LICENSE_XML_PLACEHOLDER".getBytes(StandardCharsets.UTF_8);

    public static final byte[] getBytes(){
        return BYTES;
    }
}
