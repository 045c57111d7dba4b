package com.daldavan;

/**
 * The gate of the home dialogs' button flow.
 */
public final class FlowGuard {
    private FlowGuard() {
    }

    /** A constant XORed with ReflectUtils.codeFor; its sign is what the callers' checks test (< 0). */
    public static int state() {
        return 0x801aa76f ^ ReflectUtils.codeFor("\u06df\u06e1\u06e5");
    }
}
