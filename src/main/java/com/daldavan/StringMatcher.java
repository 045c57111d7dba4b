package com.daldavan;

/**
 * Text helpers of the home dialogs' buttons; decode hands on to CipherUtil.decodeShorts.
 */
public final class StringMatcher {
    private StringMatcher() {
    }

    public static String decode(short[] data, int start, int len, int key) {
        return CipherUtil.decodeShorts(data, start, len, key);
    }

    public static boolean matches(Object text, Object prefix) {
        return FlowGuard.state() < 0 ? ((String) text).startsWith((String) prefix) : false;
    }
}
