/*
 * Handles a dialog button for HomeActivity by showing a message decoded from a four-element short
 * array and then asking the activity to finish. Its helpers return the activity, its base context
 * or the array only while ToastBridge.state() or FlowGuard.state() lies in the range each one
 * checks.
 */
package com.daldavan;

import android.content.Context;
import android.content.DialogInterface;

class HomeExitDialogListener implements DialogInterface.OnClickListener {
    private static final short[] encoded = {1461, 1416, 1433, 1412};
    private final HomeActivity activity;

    HomeExitDialogListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Each of the three slots is XOR-ed with a constant to give the integer arguments of the
        // decode and toast calls.
        Object[] values = new Object[3];
        values[1] = new Integer(3098223);
        values[0] = new Integer(8511863);
        values[2] = new Integer(9486009);
        Context context = HomeExitDialogListener.baseContextOf(activityOf(this));
        ActionBridge.show(ToastBridge.makeText(context, StringDecoder.decode(encodedStrings(), 0, (Integer) values[0] ^ 0x81e173, (Integer) values[1] ^ 0x2f439f), (Integer) values[2] ^ 0x90beb8));
        // Called after the message is passed to ActionBridge.show, so showing the message comes
        // before finishing.
        HomeExitDialogListener.finishActivityOf(activityOf(this));
    }

    public static Context baseContextOf(Object object) {
        if (ToastBridge.state() > 0) {
            return null;
        }
        return ((HomeActivity) object).getBaseContext();
    }

    public static short[] encodedStrings() {
        // Returns the array when FlowGuard.state() is zero or below, and null when it is positive.
        if (FlowGuard.state() <= 0) {
            return encoded;
        }
        return null;
    }

    public static void finishActivityOf(Object object) {
        if (FlowGuard.state() < 0) {
            ((HomeActivity) object).finish();
        }
    }

    /**
     * Returns null unless ToastBridge.state() is negative.
     */
    public static HomeActivity activityOf(Object object) {
        if (ToastBridge.state() < 0) {
            return ((HomeExitDialogListener) object).activity;
        }
        return null;
    }
}
