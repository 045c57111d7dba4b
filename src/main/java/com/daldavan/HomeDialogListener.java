/*
 * Handles a button of a dialog shown for HomeActivity. onClick decodes strings from the encoded
 * short array through helper decode methods and tests the first decoded string against two others.
 * On a match it parses that string into a Uri and starts an activity with an Intent whose action
 * is another decoded string; otherwise it shows a decoded message. Either way it then shows a
 * second decoded message and asks the activity to finish. The static helpers return the activity,
 * its base context or the array only while FlowGuard.state() or ToastBridge.state() lies in the
 * range each one checks.
 */
package com.daldavan;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class HomeDialogListener implements DialogInterface.OnClickListener {
    /**
     * Source data for every string passed to the decode helpers in onClick; each call reaches it
     * through encodedStrings().
     */
    private static final short[] encoded = {1135, 1139, 1139, 1143, 1140, 1085, 1064, 1064, 1139, 1122, 1131, 1122, 1120,
            1141, 1126, 1130, 1065, 1130, 1122, 1064, 1068, 1098, 1140, 1099, 1110, 1122, 1132, 1079, 1090, 1123, 1102,
            1135, 1131, 1118, 1130, 1098, 1078, 824, 804, 804, 800, 803, 874, 895, 895, 804, 821, 828, 821, 823, 802,
            817, 829, 894, 829, 821, 895, 891, 797, 803, 796, 769, 821, 827, 864, 789, 820, 793, 824, 828, 777, 829,
            797, 865, 2930, 2926, 2926, 2922, 2921, 2848, 2869, 2869, 487, 488, 482, 500, 489, 495, 482, 424, 495, 488,
            498, 483, 488, 498, 424, 487, 485, 498, 495, 489, 488, 424, 464, 463, 451, 465, 3087, 3123, 3130, 3134,
            3116, 3130, 3199, 3080, 3134, 3126, 3115, 3185, 3185, 3185, 1790, 1753, 1729, 1750, 1755, 1758, 1747, 1687,
            1762, 1733, 1755};
    private final HomeActivity activity;

    HomeDialogListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Each integer argument below is one of these slots XOR-ed with a fixed constant. Changing
        // either the stored value or its constant changes the text the decode calls produce.
        Object[] values = new Object[18];
        values[0] = new Integer(9067509);
        values[10] = new Integer(6822297);
        values[7] = new Integer(1089269);
        values[11] = new Integer(1583670);
        values[15] = new Integer(223581);
        values[16] = new Integer(5262526);
        values[4] = new Integer(7150553);
        values[17] = new Integer(6526087);
        values[2] = new Integer(8292321);
        values[6] = new Integer(6441846);
        values[13] = new Integer(5776263);
        values[9] = new Integer(360604);
        values[3] = new Integer(611122);
        values[14] = new Integer(6389781);
        values[1] = new Integer(5148116);
        values[8] = new Integer(2428965);
        values[12] = new Integer(981124);
        values[5] = new Integer(3473394);
        String decoded = ActionBridge.decode(encodedStrings(), 0, (Integer) values[10] ^ 0x6819bc, (Integer) values[0] ^ 0x8a5ff2);
        // Either comparison succeeding is enough to take the Uri branch.
        if (StringMatcher.matches(decoded, ActionBridge.decode(encodedStrings(), 0x182a13 ^ (Integer) values[11], (Integer) values[15] ^ 0x36978, (Integer) values[7] ^ 0x109da5))
                || StringMatcher.matches(decoded, StringDecoder.decode(encodedStrings(), 0x6d1b93 ^ (Integer) values[4], (Integer) values[17] ^ 0x63948f, (Integer) values[16] ^ 0x5047a4))) {
            // The same decoded string that passed the comparison becomes the Uri given to the
            // Intent.
            Uri uri = ActionBridge.parseUri(decoded);
            Intent intent = new Intent(ActionBridge.decode(encodedStrings(), 0x624b24 ^ (Integer) values[6], (Integer) values[13] ^ 0x58239d, (Integer) values[2] ^ 0x7e8667), uri);
            HomeDialogListener.startActivityOf(activityOf(this), intent);
        } else {
            Context context = HomeDialogListener.baseContextOf(activityOf(this));
            ActionBridge.show(ToastBridge.makeText(context, StringMatcher.decode(encodedStrings(), 0xef8fe ^ (Integer) values[12], (Integer) values[5] ^ 0x34fff9, (Integer) values[8] ^ 0x251692), 0));
        }
        // Runs after both branches, so a message is shown and the activity is asked to finish
        // whether or not another activity was started.
        Context context = HomeDialogListener.baseContextOf(activityOf(this));
        ActionBridge.show(ToastBridge.makeText(context, ToastBridge.decode(encodedStrings(), 0x9535e ^ (Integer) values[3], (Integer) values[14] ^ 0x61801b, (Integer) values[9] ^ 0x58cc3), (Integer) values[1] ^ 0x4e8dd5));
        HomeDialogListener.finishActivityOf(activityOf(this));
    }

    /**
     * Returns null when FlowGuard.state() is positive, and callers then pass that null on to the
     * helpers below.
     */
    public static HomeActivity activityOf(Object object) {
        if (FlowGuard.state() > 0) {
            return null;
        }
        return ((HomeDialogListener) object).activity;
    }

    /**
     * Returns the array only when ToastBridge.state() is negative; otherwise it returns null.
     */
    public static short[] encodedStrings() {
        if (ToastBridge.state() < 0) {
            return encoded;
        }
        return null;
    }

    /**
     * Finishes only when FlowGuard.state() is negative, whereas startActivityOf also acts when it
     * is zero.
     */
    public static void finishActivityOf(Object object) {
        if (FlowGuard.state() < 0) {
            ((HomeActivity) object).finish();
        }
    }

    public static Context baseContextOf(Object object) {
        if (FlowGuard.state() > 0) {
            return null;
        }
        return ((HomeActivity) object).getBaseContext();
    }

    public static void startActivityOf(Object object, Object object2) {
        if (FlowGuard.state() <= 0) {
            ((HomeActivity) object).startActivity((Intent) object2);
        }
    }
}
