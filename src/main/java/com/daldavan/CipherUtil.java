/*
 * More gated cast-and-forward helpers in the same style as AppUtils, most guarded by cipherGate()
 * and some by the other gates, covering dialogs, preferences, views, strings, dates and task
 * launch. Each returns null, false or 0, or skips its side effect, when its gate test fails.
 * decryptString repeats the AppUtils steps: it builds the same hex table and key string and turns
 * hex pairs into bytes. It then XORs only a leading run of bytes, whose length comes from a string
 * decoded from keyData through getKeyData.
 */
package com.daldavan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;
import java.util.Date;

public class CipherUtil {

    /**
     * Two encoded shorts that decryptString reads one at a time, each with its own key.
     */
    private static final short[] keyData = {1194, 789};
    public static boolean isEnabled;

    /**
     * Appends the decimal text of value, e.g. -3 adds "-3", and returns the buffer for chaining.
     */
    public static StringBuffer appendInt(Object sb, int value) {
        return cipherGate() >= 0 ? ((StringBuffer) sb).append(value) : null;
    }

    /**
     * ByteArrayOutputStream.toByteArray returns a new array, so changing it leaves the stream's
     * contents as they were.
     */
    public static byte[] toByteArray(Object stream) {
        return cipherGate() >= 0 ? ((ByteArrayOutputStream) stream).toByteArray() : null;
    }

    public static Calendar getCalendar() {
        return cipherGate() >= 0 ? Calendar.getInstance() : null;
    }

    /**
     * Needs cipherGate() strictly positive; at zero the visibility is left unchanged.
     */
    public static void setImageVisibility(Object imageView, int visibility) {
        if (cipherGate() > 0) {
            ((ImageView) imageView).setVisibility(visibility);
        }
    }

    public static void setDialogCanceledOnTouchOutside(Object dialog, boolean canceled) {
        if (ReflectUtils.reflectCode() <= 0) {
            ((Dialog) dialog).setCanceledOnTouchOutside(canceled);
        }
    }

    /**
     * Reads the activity field of the given HomeActivity, which is itself a HomeActivity.
     */
    public static HomeActivity getHomeActivity(Object homeActivity) {
        return AppUtils.appGate() > 0 ? ((HomeActivity) homeActivity).activity : null;
    }

    /**
     * The result is an untyped Object, so the caller must cast it to the service class.
     */
    public static Object getSystemService(Object activity, Object s) {
        return AppUtils.appGate() >= 0 ? ((Activity) activity).getSystemService((String) s) : null;
    }

    public static String getLabelA() {
        return ReflectUtils.reflectCode() <= 0 ? "\u06e2\u06e3\u06e6" : null;
    }

    /**
     * False means either the gate failed or the Handler refused the post, and callers cannot tell
     * the two apart.
     */
    public static boolean postDelayed(Object handler, Object runnable, long millis) {
        return AppUtils.appGate() >= 0 ? ((Handler) handler).postDelayed((Runnable) runnable, millis) : false;
    }

    /**
     * With a non-null root, LayoutInflater attaches the new view to root and returns root rather
     * than the inflated child.
     */
    public static View inflateLayout(Object layoutInflater, int resource, Object root) {
        return cipherGate() > 0 ? ((LayoutInflater) layoutInflater).inflate(resource, (ViewGroup) root) : null;
    }

    /**
     * Runs the check only while reflectCode() is negative; otherwise it reports false even for a
     * matching prefix.
     */
    public static boolean startsWith(Object str, Object prefix) {
        return ReflectUtils.reflectCode() < 0 ? ((String) str).startsWith((String) prefix) : false;
    }

    public static String getLabelB() {
        return cipherGate() >= 0 ? "\u06e1\u06e6\u06e8" : null;
    }

    public static void setDialogCancelable(Object dialog, boolean cancelable) {
        if (cipherGate() > 0) {
            ((AlertDialog) dialog).setCancelable(cancelable);
        }
    }

    /**
     * A gate of zero already gives false, and a null str throws before equals runs.
     */
    public static boolean stringEquals(Object str, Object otherStr) {
        return cipherGate() > 0 ? ((String) str).equals(otherStr) : false;
    }

    /**
     * Returns the editor so puts can chain; nothing is stored until apply or commit runs on it.
     */
    public static SharedPreferences.Editor putBooleanValue(Object editor, Object key, boolean value) {
        return cipherGate() > 0 ? ((SharedPreferences.Editor) editor).putBoolean((String) key, value) : null;
    }

    public static String getLabelC() {
        return cipherGate() >= 0 ? "\u06df\u06e3\u06e8" : null;
    }

    /**
     * Works only when uiCode() is negative, otherwise null.
     */
    public static Date getCalendarTime(Object calendar) {
        return UiHelpers.uiCode() < 0 ? ((Calendar) calendar).getTime() : null;
    }

    public static String getLabelD() {
        return cipherGate() >= 0 ? "\u06e5\u06df\u06e6" : null;
    }

    public static ImageView getFirstImage(Object homeActivity) {
        return ReflectUtils.reflectCode() < 0 ? ((HomeActivity) homeActivity).firstImage : null;
    }

    /**
     * Stages the string on the editor and returns the same editor for chaining.
     */
    public static SharedPreferences.Editor putStringValue(Object editor, Object key, Object value) {
        return AppUtils.appGate() >= 0 ? ((SharedPreferences.Editor) editor).putString((String) key, (String) value) : null;
    }

    public static String getLabelE() {
        return AppUtils.appGate() > 0 ? "\u06e0\u06e4\u06e3" : null;
    }

    /**
     * Returns -1 when ch is absent, but 0 when the gate blocks, which looks the same as a match at
     * index 0.
     */
    public static int indexOfChar(Object str, int ch) {
        return ReflectUtils.reflectCode() <= 0 ? ((String) str).indexOf(ch) : 0;
    }

    public static String getLabelK() {
        return cipherGate() >= 0 ? "\u06e5\u06e6" : null;
    }

    /**
     * Sets the button only while uiCode() is negative; otherwise the dialog keeps its old buttons.
     */
    public static void setDialogButton(Object dialog, int whichButton, Object text, Object listener) {
        if (UiHelpers.uiCode() < 0) {
            ((AlertDialog) dialog).setButton(whichButton, (CharSequence) text, (DialogInterface.OnClickListener) listener);
        }
    }

    public static Window getDialogWindow(Object dialog) {
        return ReflectUtils.reflectCode() <= 0 ? ((Dialog) dialog).getWindow() : null;
    }

    /**
     * objects must really be an Object[], and AsyncTask.execute throws IllegalStateException if
     * the same task is started twice.
     */
    public static AsyncTask executeTask(Object asyncTask, Object objects) {
        return ReflectUtils.reflectCode() < 0 ? ((AsyncTask) asyncTask).execute((Object[]) objects) : null;
    }

    public static AlertDialog.Builder setBuilderMessage(Object dialogBuilder, Object text) {
        return UiHelpers.uiCode() < 0 ? ((AlertDialog.Builder) dialogBuilder).setMessage((CharSequence) text) : null;
    }

    public static void setDialogMessage(Object dialog, Object text) {
        if (cipherGate() >= 0) {
            ((AlertDialog) dialog).setMessage((CharSequence) text);
        }
    }

    public static AlertDialog.Builder setPositive(Object dialogBuilder, Object text, Object listener) {
        return AppUtils.appGate() > 0 ? ((AlertDialog.Builder) dialogBuilder).setPositiveButton((CharSequence) text, (DialogInterface.OnClickListener) listener) : null;
    }

    /**
     * Its sign selects the branch of every helper guarded by cipherGate(); it is the constant
     * XORed with ReflectUtils.codeFor of the fixed label.
     */
    public static int cipherGate() {
        return 0x1ac89c ^ ReflectUtils.codeFor("\u06e8\u06df\u06e7");
    }

    /**
     * Same XOR decode as AppUtils.decodeShorts: each char is data[start+i] XORed with key.
     */
    public static String decodeShorts(short[] data, int start, int len, int key) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (data[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Hands out the keyData array itself, not a copy, while uiCode() is negative.
     */
    public static short[] getKeyData() {
        return UiHelpers.uiCode() < 0 ? keyData : null;
    }

    /**
     * Builds the hex table and key string and decodes hex pairs just as AppUtils.decryptString
     * does.
     */
    public static String decryptString(String cipher) {
        int index = 0;
        String hex = AppUtils.getEmptyString();
        String keyStr = AppUtils.getEmptyString();

        for (int i = 0; i < 15; i++) {
            StringBuffer sb = AppUtils.appendString(new StringBuffer(), hex);
            hex = ViewHelpers.bufferToString(AppUtils.appendString(sb, AppUtils.toHex(i)));

            StringBuffer ks = AppUtils.appendString(new StringBuffer(), keyStr);
            keyStr = ViewHelpers.bufferToString(appendInt(ks, i ^ (int) (ViewHelpers.randomFactor() * 10)));
        }

        // Decode hex pairs
        ByteArrayOutputStream bos = new ByteArrayOutputStream(UiHelpers.stringLength(cipher) / 2);
        for (int i = 0; i < UiHelpers.stringLength(cipher); i += 2) {
            int hi = CipherUtil.indexOfChar(hex, UiHelpers.charAt(cipher, i));
            int lo = CipherUtil.indexOfChar(hex, UiHelpers.charAt(cipher, i + 1));
            AppUtils.writeByte(bos, (hi << 4) | lo);
        }

        byte[] bytes = CipherUtil.toByteArray(bos);

        String retry = ViewHelpers.decodeShorts(getKeyData(), 0, 1, 1227);
        while (UiHelpers.stringLength(retry) > 0) {
            retry = AppUtils.getEmptyString();
            if (UiHelpers.stringLength(retry) == 0) {
                retry = ViewHelpers.decodeShorts(getKeyData(), 1, 1, 884);
            }
        }

        // XOR chain over the first bytes, as many as the loop string is long
        int xorLength = UiHelpers.stringLength(retry);
        // xorLength must not exceed bytes.length, or the loop below indexes past the array.
        int keyLength = UiHelpers.stringLength(keyStr);
        for (int i = 0; i < xorLength; i++) {
            bytes[i] ^= UiHelpers.charAt(keyStr, i % keyLength);
        }

        for (; index < bytes.length; index = UiHelpers.stringLength(AppUtils.getEmptyString()) + 1) {
        }

        // Only the leading xorLength bytes have been XORed; the rest pass through as decoded, read
        // with the default charset.
        return new String(bytes);
    }
}
