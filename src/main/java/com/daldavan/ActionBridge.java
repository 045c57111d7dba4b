/*
 * Helpers for the home dialogs' buttons: parseUri and show act only while FlowGuard.state() is
 * negative, and otherwise return null or do nothing; decode forwards without any check.
 */
package com.daldavan;

import android.net.Uri;
import android.widget.Toast;

/**
 * Helpers of the home dialogs' buttons; decode hands on to CipherUtil.decodeShorts.
 */
public final class ActionBridge {
    private ActionBridge() {
    }

    public static String decode(short[] data, int start, int len, int key) {
        return CipherUtil.decodeShorts(data, start, len, key);
    }

    public static Uri parseUri(Object text) {
        return FlowGuard.state() < 0 ? Uri.parse((String) text) : null;
    }

    public static void show(Object toast) {
        if (FlowGuard.state() < 0) {
            ((Toast) toast).show();
        }
    }
}
