/*
 * Helpers for the home screen's dialogs, timing, views and background tasks: each acts only when
 * level() is above zero, and otherwise returns 0, false or null, or does nothing. They cover
 * reading the clock and wrapping millis in a Date, setting up AlertDialogs and their builders,
 * posting delayed work, inflating layouts, running an AsyncTask and reading HomeActivity's
 * activity and secondImage fields.
 */
package com.daldavan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.Date;

/**
 * Home screen helpers: each makes its one call only while level() is positive; decode hands on to
 * CipherUtil.decodeShorts.
 */
public final class Relay {
    private Relay() {
    }

    /** A constant XORed with ReflectUtils.codeFor; its sign is what the callers' checks test (> 0). */
    public static int level() {
        return 0x1aa712 ^ ReflectUtils.codeFor("\u06df\u06e1\u06e0");
    }

    public static String decode(short[] data, int start, int len, int key) {
        return CipherUtil.decodeShorts(data, start, len, key);
    }

    public static long now() {
        // Wall-clock milliseconds, so changing the device clock shifts any comparison with stored
        // times; returns 0 when the gate is closed.
        return Relay.level() > 0 ? System.currentTimeMillis() : 0;
    }

    public static Date toDate(Object millis) {
        // Unboxes a Long, so a null or non-Long argument throws while the gate is open.
        return Relay.level() > 0 ? new Date((Long) millis) : null;
    }

    public static void setMessage(Object dialog, Object text) {
        if (Relay.level() > 0) {
            ((AlertDialog) dialog).setMessage((CharSequence) text);
        }
    }

    public static void setCancelable(Object dialog, boolean cancelable) {
        if (Relay.level() > 0) {
            ((AlertDialog) dialog).setCancelable(cancelable);
        }
    }

    /**
     * which must be a DialogInterface button constant, such as BUTTON_POSITIVE, for the platform
     * to place the button.
     */
    public static void setButton(Object dialog, int which, Object text, Object listener) {
        if (Relay.level() > 0) {
            ((AlertDialog) dialog).setButton(which, (CharSequence) text, (DialogInterface.OnClickListener) listener);
        }
    }

    public static boolean postDelayed(Object handler, Object runnable, long millis) {
        // Returns false both when the Handler could not queue the runnable and when the gate is
        // closed, so callers cannot tell these two cases apart.
        return Relay.level() > 0 ? ((Handler) handler).postDelayed((Runnable) runnable, millis) : false;
    }

    public static Activity appContext(Object homeActivity) {
        return Relay.level() > 0 ? ((HomeActivity) homeActivity).activity : null;
    }

    public static void setVisibility(Object view, int visibility) {
        if (Relay.level() > 0) {
            ((View) view).setVisibility(visibility);
        }
    }

    public static View subscribeView(Object homeActivity) {
        return Relay.level() > 0 ? ((HomeActivity) homeActivity).secondImage : null;
    }

    public static Object systemService(Object activity, Object name) {
        return Relay.level() > 0 ? ((Activity) activity).getSystemService((String) name) : null;
    }

    public static View inflate(Object inflater, int resource, Object root) {
        // Two-argument inflate: with a non-null root the new view is attached to it and the root
        // is returned; with a null root the new view itself is returned.
        return Relay.level() > 0 ? ((LayoutInflater) inflater).inflate(resource, (ViewGroup) root) : null;
    }

    public static void setDialogCancelable(Object dialog, boolean cancelable) {
        if (Relay.level() > 0) {
            ((Dialog) dialog).setCancelable(cancelable);
        }
    }

    public static Window window(Object dialog) {
        return Relay.level() > 0 ? ((Dialog) dialog).getWindow() : null;
    }

    public static AsyncTask execute(Object task, Object params) {
        // params must be an Object[] or null and becomes the task's varargs; the platform lets
        // each AsyncTask run only once, so executing the same task again throws
        // IllegalStateException.
        return Relay.level() > 0 ? ((AsyncTask) task).execute((Object[]) params) : null;
    }

    public static AlertDialog.Builder setBuilderMessage(Object builder, Object text) {
        return Relay.level() > 0 ? ((AlertDialog.Builder) builder).setMessage((CharSequence) text) : null;
    }

    public static AlertDialog.Builder setBuilderButton(Object builder, Object text, Object listener) {
        return Relay.level() > 0 ? ((AlertDialog.Builder) builder).setPositiveButton((CharSequence) text, (DialogInterface.OnClickListener) listener) : null;
    }

    public static boolean matches(Object text, Object other) {
        // Uses String.equals, so a null other gives false, while a null text throws once the gate
        // is open.
        return Relay.level() > 0 ? ((String) text).equals(other) : false;
    }

    public static Object pagerKey() {
        return Relay.level() > 0 ? "\u06df\u06df\u06e2" : null;
    }

    public static Object categoryListKey() {
        return Relay.level() > 0 ? "\u06df\u06df\u06e4" : null;
    }

    public static Object menuKey() {
        return Relay.level() > 0 ? "\u06df\u06e0\u06e0" : null;
    }

    public static Object categoryAllKey() {
        return Relay.level() > 0 ? "\u06df\u06e0\u06e2" : null;
    }

    public static Object myPlayKey() {
        return Relay.level() > 0 ? "\u06df\u06df" : null;
    }

    public static Object shareKey() {
        return Relay.level() > 0 ? "\u06df\u06e0\u06e5" : null;
    }
}
