package com.daldavan;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts of the home dialogs' buttons; decode hands on to CipherUtil.decodeShorts.
 */
public final class ToastBridge {
    private ToastBridge() {
    }

    /** A constant XORed with ReflectUtils.codeFor; its sign is what the callers' checks test (< 0). */
    public static int state() {
        return 0x801aa76e ^ ReflectUtils.codeFor("\u06df\u06e1\u06e4");
    }

    public static String decode(short[] data, int start, int len, int key) {
        return CipherUtil.decodeShorts(data, start, len, key);
    }

    public static Toast makeText(Object context, Object text, int duration) {
        return ToastBridge.state() < 0 ? Toast.makeText((Context) context, (CharSequence) text, duration) : null;
    }
}
