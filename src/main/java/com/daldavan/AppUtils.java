/*
 * Static helpers that each cast their Object arguments to a concrete Android or JDK type and
 * forward one call, but only when a gate integer passes a sign test; otherwise they return null,
 * false or 0, or do nothing. The gates are appGate() here, CipherUtil.cipherGate(),
 * UiHelpers.uiCode() and ReflectUtils.reflectCode(), and each helper uses its own comparison, so
 * the same gate value can let one helper through and block another. decryptString chains these
 * helpers to turn a hex string into bytes and XOR them with a generated key string.
 */
package com.daldavan;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppUtils {

    public static boolean isActive = true;

    /**
     * Returns the same buffer after appending, so calls can chain; when appGate() is negative
     * nothing is appended and null comes back.
     */
    public static StringBuffer appendString(Object sb, Object s) {
        return appGate() >= 0 ? ((StringBuffer) sb).append((String) s) : null;
    }

    /**
     * ByteArrayOutputStream.write keeps only the low 8 bits of b, so 0x1ff is stored as 0xff.
     */
    public static void writeByte(Object stream, int b) {
        if (CipherUtil.cipherGate() >= 0) {
            ((ByteArrayOutputStream) stream).write(b);
        }
    }

    /**
     * Gives a fixed three-character label, or null when appGate() is negative.
     */
    public static String getLabelF() {
        return appGate() >= 0 ? "\u06e6\u06e3\u06e6" : null;
    }

    public static AlertDialog.Builder setBuilderCancelable(Object dialogBuilder, boolean cancelable) {
        return CipherUtil.cipherGate() >= 0 ? ((AlertDialog.Builder) dialogBuilder).setCancelable(cancelable) : null;
    }

    public static String getLabelG() {
        return CipherUtil.cipherGate() > 0 ? "\u06e8\u06df\u06e7" : null;
    }

    /**
     * Integer.toHexString gives lowercase unsigned hex with no padding: 10 gives "a" and -1 gives
     * "ffffffff".
     */
    public static String toHex(int value) {
        return appGate() >= 0 ? Integer.toHexString(value) : null;
    }

    public static String getEmptyString() {
        return CipherUtil.cipherGate() >= 0 ? "" : null;
    }

    public static String getLabelH() {
        return appGate() >= 0 ? "\u06e7\u06e6\u06e3" : null;
    }

    /**
     * Parses only while uiCode() is negative, the reverse of most helpers here; otherwise it
     * returns 0 without parsing.
     */
    public static int parseIntValue(Object s) {
        return UiHelpers.uiCode() < 0 ? Integer.parseInt((String) s) : 0;
    }

    /**
     * A positive reflectCode() gives false even when defaultValue is true.
     */
    public static boolean getBoolean(Object sharedPreferences, Object key, boolean defaultValue) {
        return ReflectUtils.reflectCode() <= 0 ? ((SharedPreferences) sharedPreferences).getBoolean((String) key, defaultValue) : false;
    }

    public static String formatDate(Object simpleDateFormat, Object date) {
        return CipherUtil.cipherGate() > 0 ? ((SimpleDateFormat) simpleDateFormat).format((Date) date) : null;
    }

    public static String getLabelI() {
        return ReflectUtils.reflectCode() < 0 ? "\u06e3\u06e8\u06e0" : null;
    }

    public static View findViewById(Object container, int id) {
        return UiHelpers.uiCode() <= 0 ? ((View) container).findViewById(id) : null;
    }

    /**
     * Needs appGate() strictly above zero, so a gate of exactly 0 yields a null editor here while
     * getSharedPreferences still succeeds.
     */
    public static SharedPreferences.Editor edit(Object sharedPreferences) {
        return appGate() > 0 ? ((SharedPreferences) sharedPreferences).edit() : null;
    }

    public static String getLabelJ() {
        return ReflectUtils.reflectCode() <= 0 ? "\u06e0\u06e6\u06e3" : null;
    }

    public static Locale getDefaultLocale() {
        return appGate() > 0 ? Locale.getDefault() : null;
    }

    public static SharedPreferences getSharedPreferences(Object context, Object prefsName, int mode) {
        return appGate() >= 0 ? ((Context) context).getSharedPreferences((String) prefsName, mode) : null;
    }

    public static void logThrowable(Object throwable) {
        if (appGate() > 0) {
            ((Throwable) throwable).printStackTrace();
        }
    }

    /**
     * Each output char is one short XORed with key and cut to 16 bits, e.g. 0x41 with key 0x01
     * gives 0x40; len 0 gives an empty string and start+len past the array end throws.
     */
    public static String decodeShorts(short[] data, int start, int len, int key) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (data[start + i] ^ key);
        }
        return new String(chars);
    }

    public static String decryptString(String cipher) {
        int index = 0;
        String hex = getEmptyString();
        String keyStr = getEmptyString();

        // Appending toHex(i) for i from 0 to 14 makes hex "0123456789abcde", so a digit's position
        // in it is its value.
        for (int i = 0; i < 15; i++) {
            StringBuffer sb = appendString(new StringBuffer(), hex);
            hex = ViewHelpers.bufferToString(appendString(sb, toHex(i)));

            StringBuffer ks = appendString(new StringBuffer(), keyStr);
            // Appends the decimal form of i XOR (int)(randomFactor()*10), e.g. i=3 with a factor
            // of 0.5 gives 3^5=6, so the key depends on what ViewHelpers.randomFactor() returns.
            keyStr = ViewHelpers.bufferToString(CipherUtil.appendInt(ks, i ^ (int) (ViewHelpers.randomFactor() * 10)));
        }

        // Decode hex pairs
        ByteArrayOutputStream bos = new ByteArrayOutputStream(UiHelpers.stringLength(cipher) / 2);
        // Reads two characters per byte, high digit first: the pair "1a" gives hi=1, lo=10 and
        // byte 26.
        for (int i = 0; i < UiHelpers.stringLength(cipher); i += 2) {
            // A character missing from hex gives -1, and OR-ing -1 into the byte makes it 0xff.
            int hi = CipherUtil.indexOfChar(hex, UiHelpers.charAt(cipher, i));
            int lo = CipherUtil.indexOfChar(hex, UiHelpers.charAt(cipher, i + 1));
            writeByte(bos, (hi << 4) | lo);
        }

        byte[] bytes = CipherUtil.toByteArray(bos);

        // XOR chain
        int length = bytes.length;
        // After fifteen appends keyStr holds at least fifteen digits, so the modulo below never
        // divides by zero.
        int keyLength = UiHelpers.stringLength(keyStr);
        for (int i = 0; i < length; i++) {
            // Byte i uses key char i mod keyLength, so with a 20-character key byte 21 uses char
            // 1; the compound XOR narrows back to a byte.
            bytes[i] ^= UiHelpers.charAt(keyStr, i % keyLength);
        }

        for (; index < bytes.length; index = UiHelpers.stringLength(getEmptyString()) + 1) {
        }

        // Bytes are read with the platform default charset.
        return new String(bytes);
    }

    /**
     * The sign of this value picks the branch of every helper guarded by appGate(); it is the
     * constant XORed with what ReflectUtils.codeFor returns for the fixed label.
     */
    public static int appGate() {
        return 0x1ab33b ^ ReflectUtils.codeFor("\u06e2\u06e5\u06e8");
    }
}
