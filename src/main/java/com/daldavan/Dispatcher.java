/*
 * Home screen helpers whose gate works the other way from Forwarder's and Relay's: each casts its
 * Object arguments and acts only when level() is below zero, and otherwise returns null or does
 * nothing. Every helper calls level() again, so all of them see the same gate outcome.
 */
package com.daldavan;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Home screen helpers: each makes its one call only while level() is negative; decode hands on to
 * CipherUtil.decodeShorts.
 */
public final class Dispatcher {
    private Dispatcher() {
    }

    /** A constant XORed with ReflectUtils.codeFor; its sign is what the callers' checks test (< 0). */
    public static int level() {
        // String.hashCode depends only on the characters, so every call gives the same value and
        // therefore the same sign.
        return 0x801aa76c ^ ReflectUtils.codeFor("\u06df\u06e1\u06e2");
    }

    public static String decode(short[] data, int start, int len, int key) {
        return CipherUtil.decodeShorts(data, start, len, key);
    }

    public static AlertDialog create(Object builder) {
        // Creates the dialog without showing it; show or showDialog displays it.
        return Dispatcher.level() < 0 ? ((AlertDialog.Builder) builder).create() : null;
    }

    public static void show(Object dialog) {
        if (Dispatcher.level() < 0) {
            ((AlertDialog) dialog).show();
        }
    }

    /**
     * Finishes the passed HomeActivity while the gate is open; no drawer is touched here.
     */
    public static void closeDrawerOnBack(Object homeActivity) {
        if (Dispatcher.level() < 0) {
            ((HomeActivity) homeActivity).finish();
        }
    }

    /**
     * Returns the Toast without showing it; showing is left to a caller such as Bridge.showToast.
     */
    public static Toast makeToast(Object context, Object text, int duration) {
        return Dispatcher.level() < 0 ? Toast.makeText((Context) context, (CharSequence) text, duration) : null;
    }

    public static Looper mainLooper() {
        return Dispatcher.level() < 0 ? Looper.getMainLooper() : null;
    }

    public static RecyclerView categoryList(Object homeActivity) {
        return Dispatcher.level() < 0 ? ((HomeActivity) homeActivity).categoryList : null;
    }

    public static void setClickListener(Object view, Object listener) {
        if (Dispatcher.level() < 0) {
            ((View) view).setOnClickListener((View.OnClickListener) listener);
        }
    }

    public static void setBackgroundDrawable(Object window, Object drawable) {
        if (Dispatcher.level() < 0) {
            ((Window) window).setBackgroundDrawable((Drawable) drawable);
        }
    }

    public static void showDialog(Object dialog) {
        if (Dispatcher.level() < 0) {
            ((Dialog) dialog).show();
        }
    }

    /**
     * While the gate is closed this returns null, not defaultValue, so a caller that relies on the
     * default still gets null.
     */
    public static String getString(Object preferences, Object key, Object defaultValue) {
        return Dispatcher.level() < 0 ? ((SharedPreferences) preferences).getString((String) key, (String) defaultValue) : null;
    }

    /**
     * The key methods return fixed labels or null; these labels differ from those in Bridge,
     * Forwarder and Relay, even where the method names match.
     */
    public static Object dateKey() {
        return Dispatcher.level() < 0 ? "\u06df\u06e1\u06df" : null;
    }

    public static Object bannerKey() {
        return Dispatcher.level() < 0 ? "\u06df\u06df\u06e0" : null;
    }

    public static Object firstImageKey() {
        return Dispatcher.level() < 0 ? "\u06df\u06df\u06e6" : null;
    }

    public static Object secondImageKey() {
        return Dispatcher.level() < 0 ? "\u06df\u06df\u06e7" : null;
    }

    public static Object drawerKey() {
        return Dispatcher.level() < 0 ? "\u06df\u06e0\u06df" : null;
    }

    public static Object menuKey() {
        return Dispatcher.level() < 0 ? "\u06df\u06e0\u06e1" : null;
    }

    public static Object categoryAllKey() {
        return Dispatcher.level() < 0 ? "\u06df\u06e0\u06e3" : null;
    }
}
