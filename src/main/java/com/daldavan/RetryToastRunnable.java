package com.daldavan;

import android.widget.Toast;

/**
 * Shows a "Please try again" toast on the task's activity.
 */
public final class RetryToastRunnable implements Runnable {

    public final MainActivity.UpdateCheckTask parent;

    public RetryToastRunnable(MainActivity.UpdateCheckTask updateCheckTask) {
        this.parent = updateCheckTask;
    }

    /**
     * Post this to the main thread; Toast.makeText throws on a thread that has no Looper.
     */
    @Override
    public void run() {
        Toast.makeText(parent.activity, "Please try again", Toast.LENGTH_SHORT).show();
    }
}
