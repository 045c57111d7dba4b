package com.daldavan;

import android.widget.Toast;

/**
 * Shows a "Please try again" toast on the task's activity.
 */
public final class RetryToastRunnable3 implements Runnable {

    public final MainActivity.UpdateCheckTask parent;

    public RetryToastRunnable3(MainActivity.UpdateCheckTask updateCheckTask) {
        this.parent = updateCheckTask;
    }

    /**
     * Must run where a Looper exists, such as the main thread, or Toast.makeText throws.
     */
    @Override
    public void run() {
        Toast.makeText(parent.activity, "Please try again", Toast.LENGTH_SHORT).show();
    }
}
