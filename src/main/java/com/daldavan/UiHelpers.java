package com.daldavan;

/**
 * Text helpers of CipherUtil and AppUtils: each makes its one call only while uiCode() is
 * negative.
 */
public final class UiHelpers {
    private UiHelpers() {
    }

    /** A constant XORed with ReflectUtils.codeFor; its sign is what the callers' checks test (< 0). */
    public static int uiCode() {
        return 0x801aa769 ^ ReflectUtils.codeFor("\u06df\u06e1\u06e7");
    }

    public static int stringLength(Object text) {
        return uiCode() < 0 ? ((String) text).length() : 0;
    }

    public static char charAt(Object text, int index) {
        return uiCode() < 0 ? ((String) text).charAt(index) : 0;
    }
}
