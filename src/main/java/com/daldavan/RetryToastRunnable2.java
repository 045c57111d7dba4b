package com.daldavan;

import android.widget.Toast;

/**
 * Shows a "Please try again" toast on the task's activity.
 */
public final class RetryToastRunnable2 implements Runnable {

    public final MainActivity.UpdateCheckTask parent;

    public RetryToastRunnable2(MainActivity.UpdateCheckTask updateCheckTask) {
        this.parent = updateCheckTask;
    }

    /**
     * Toast.makeText needs a Looper thread, so run this on the main thread, not from background
     * work.
     */
    @Override
    public void run() {
        Toast.makeText(parent.activity, "Please try again", Toast.LENGTH_SHORT).show();
    }
}
