/*
 * Helpers for the home screen's dates, preferences and views: each acts only when level() is above
 * zero, and otherwise returns 0, false or null, or does nothing.
 */
package com.daldavan;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Home screen helpers: each makes its one call only while level() is positive; decode hands on to
 * CipherUtil.decodeShorts.
 */
public final class Forwarder {
    private Forwarder() {
    }

    /** A constant XORed with ReflectUtils.codeFor; its sign is what the callers' checks test (> 0). */
    public static int level() {
        return 0x1aa713 ^ ReflectUtils.codeFor("\u06df\u06e1\u06e1");
    }

    public static String decode(short[] data, int start, int len, int key) {
        return CipherUtil.decodeShorts(data, start, len, key);
    }

    public static long toTimestamp(Object text) {
        // Throws NumberFormatException for text that is not a decimal long and ClassCastException
        // for a non-String; a closed gate returns 0 without parsing.
        return Forwarder.level() > 0 ? Long.parseLong((String) text) : 0;
    }

    public static String format(Object dateFormat, Object date) {
        return Forwarder.level() > 0 ? ((SimpleDateFormat) dateFormat).format((Date) date) : null;
    }

    public static Locale defaultLocale() {
        return Forwarder.level() > 0 ? Locale.getDefault() : null;
    }

    /**
     * Returns the builder so that calls can chain, or null when the gate is closed, in which case
     * a chained call throws NullPointerException.
     */
    public static AlertDialog.Builder setCancelable(Object builder, boolean cancelable) {
        return Forwarder.level() > 0 ? ((AlertDialog.Builder) builder).setCancelable(cancelable) : null;
    }

    public static SharedPreferences preferences(Object context, Object name, int mode) {
        return Forwarder.level() > 0 ? ((Context) context).getSharedPreferences((String) name, mode) : null;
    }

    public static SharedPreferences.Editor edit(Object preferences) {
        return Forwarder.level() > 0 ? ((SharedPreferences) preferences).edit() : null;
    }

    /**
     * Callers get null instead while the gate is closed, so a default value built from this is
     * null too.
     */
    public static String defaultString() {
        return Forwarder.level() > 0 ? "" : null;
    }

    public static boolean getBoolean(Object preferences, Object key, boolean defaultValue) {
        // A closed gate returns false whatever defaultValue is.
        return Forwarder.level() > 0 ? ((SharedPreferences) preferences).getBoolean((String) key, defaultValue) : false;
    }

    /**
     * Searches the view and its descendants by id; returns null both when nothing matches and when
     * the gate is closed.
     */
    public static View findChild(Object view, int id) {
        return Forwarder.level() > 0 ? ((View) view).findViewById(id) : null;
    }

    public static void printStackTrace(Object error) {
        if (Forwarder.level() > 0) {
            ((Throwable) error).printStackTrace();
        }
    }

    public static Object movieListKey() {
        return Forwarder.level() > 0 ? "\u06df\u06df\u06e1" : null;
    }

    public static Object pagerKey() {
        return Forwarder.level() > 0 ? "\u06df\u06df\u06e3" : null;
    }

    public static Object categoryListKey() {
        return Forwarder.level() > 0 ? "\u06df\u06df\u06e5" : null;
    }

    public static Object myPlayKey() {
        return Forwarder.level() > 0 ? "\u06df\u06e0\u06e4" : null;
    }

    public static Object shareKey() {
        return Forwarder.level() > 0 ? "\u06df\u06e0\u06e6" : null;
    }
}
