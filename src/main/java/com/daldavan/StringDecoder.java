package com.daldavan;

/**
 * Hands a decode on to CipherUtil.decodeShorts.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(short[] data, int start, int len, int key) {
        return CipherUtil.decodeShorts(data, start, len, key);
    }
}
