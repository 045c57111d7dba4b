package com.daldavan;

/**
 * The gate of the home screen's banner, drawer and dialog helpers, and the masks of its resource ids:
 * a key's mask is ReflectUtils.codeFor of its label.
 */
public final class Gate {
    private Gate() {
    }

    /** A constant XORed with ReflectUtils.codeFor; its sign is what the callers' checks test (< 0). */
    public static int level() {
        return 0x801aa76d ^ ReflectUtils.codeFor("\u06df\u06e1\u06e3");
    }

    public static int mask(Object label) {
        return Gate.level() < 0 ? ReflectUtils.codeFor((String) label) : 0;
    }
}
