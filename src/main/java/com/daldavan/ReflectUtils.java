package com.daldavan;

/**
 * The codes the helpers' gates are built from: a label's code is its hashCode.
 */
public final class ReflectUtils {
    private ReflectUtils() {
    }

    public static int codeFor(String label) {
        return label.hashCode();
    }

    /** A constant XORed with codeFor; its sign is what the callers' checks test (< 0). */
    public static int reflectCode() {
        return 0x801aa768 ^ codeFor("\u06df\u06e1\u06e6");
    }
}
