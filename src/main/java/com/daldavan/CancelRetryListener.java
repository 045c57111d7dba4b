package com.daldavan;

import android.content.DialogInterface;

/**
 * Runs the region check again when the dialog is cancelled, unless a hard update is pending.
 */
public final class CancelRetryListener implements DialogInterface.OnCancelListener {

    public final MainActivity.UpdateCheckTask parent;

    public CancelRetryListener(MainActivity.UpdateCheckTask updateCheckTask) {
        this.parent = updateCheckTask;
    }

    /**
     * hardUpdate is read when the cancel happens, not at construction, so a flag set after this
     * listener is attached still applies.
     */
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        MainActivity activity = parent.mainActivity;
        if (!activity.hardUpdate) {
            activity.checkRegion();
        }
    }
}
