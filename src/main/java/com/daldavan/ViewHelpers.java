package com.daldavan;

/**
 * Helpers of CipherUtil and AppUtils: each makes its one call only while ReflectUtils.reflectCode()
 * is negative; decodeShorts hands on to CipherUtil.decodeShorts.
 */
public final class ViewHelpers {
    private ViewHelpers() {
    }

    public static String bufferToString(Object buffer) {
        return ReflectUtils.reflectCode() < 0 ? ((StringBuffer) buffer).toString() : null;
    }

    public static double randomFactor() {
        return ReflectUtils.reflectCode() < 0 ? Math.random() : 0;
    }

    public static String decodeShorts(short[] data, int start, int len, int key) {
        return CipherUtil.decodeShorts(data, start, len, key);
    }
}
