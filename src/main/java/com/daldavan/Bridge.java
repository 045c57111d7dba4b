/*
 * Each helper casts its Object arguments to the expected Android or HomeActivity type and then
 * makes the call, reads the field or returns a label. While the gate is not positive, the getters
 * return null (false for isBackPressedOnce) and the setters do nothing, so callers must accept
 * null results.
 */
package com.daldavan;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Home screen helpers: each makes its one call or field read only while Forwarder.level() is
 * positive; decode hands on to CipherUtil.decodeShorts.
 */
public final class Bridge {
    private Bridge() {
    }

    public static String decode(short[] data, int start, int len, int key) {
        return CipherUtil.decodeShorts(data, start, len, key);
    }

    /**
     * Casts to HomeActivity, so passing any other object throws ClassCastException while the gate
     * is open.
     */
    public static String resourceString(Object homeActivity, int id) {
        return Forwarder.level() > 0 ? ((HomeActivity) homeActivity).getString(id) : null;
    }

    public static void setTitle(Object dialog, Object title) {
        if (Forwarder.level() > 0) {
            ((AlertDialog) dialog).setTitle((CharSequence) title);
        }
    }

    public static boolean isBackPressedOnce(Object homeActivity) {
        return Forwarder.level() > 0 ? ((HomeActivity) homeActivity).backPressedOnce : false;
    }

    public static void showToast(Object toast) {
        if (Forwarder.level() > 0) {
            ((Toast) toast).show();
        }
    }

    public static RecyclerView movieList(Object homeActivity) {
        return Forwarder.level() > 0 ? ((HomeActivity) homeActivity).movieList : null;
    }

    public static View cashbackView(Object homeActivity) {
        return Forwarder.level() > 0 ? ((HomeActivity) homeActivity).firstImage : null;
    }

    /**
     * Returns the appcompat AlertDialog field, unlike setTitle and showBuilder, which use the
     * platform AlertDialog.
     */
    public static androidx.appcompat.app.AlertDialog dialog(Object homeActivity) {
        return Forwarder.level() > 0 ? ((HomeActivity) homeActivity).dialog : null;
    }

    public static void setCancelable(Object dialog, boolean cancelable) {
        if (Forwarder.level() > 0) {
            ((Dialog) dialog).setCancelable(cancelable);
        }
    }

    public static DrawerLayout drawerLayout(Object homeActivity) {
        return Forwarder.level() > 0 ? ((HomeActivity) homeActivity).drawerLayout : null;
    }

    /**
     * Shows the builder's dialog and returns it; while the gate is closed no dialog is created or
     * shown.
     */
    public static AlertDialog showBuilder(Object builder) {
        return Forwarder.level() > 0 ? ((AlertDialog.Builder) builder).show() : null;
    }

    /**
     * The four key methods return fixed labels as Object, or null while the gate is closed;
     * callers must not assume a String.
     */
    public static Object contentViewKey() {
        return Forwarder.level() > 0 ? "\u06df\u06df\u06df" : null;
    }

    public static Object secondImageKey() {
        return Forwarder.level() > 0 ? "\u06df\u06df\u06e8" : null;
    }

    public static Object agreeButtonKey() {
        return Forwarder.level() > 0 ? "\u06df\u06e0\u06e7" : null;
    }

    public static Object disagreeButtonKey() {
        return Forwarder.level() > 0 ? "\u06df\u06e0\u06e8" : null;
    }
}
