/*
 * Click handler holding the update-check task and one dialog; each click closes that dialog and
 * then starts the region check through the task's mainActivity.
 */
package com.daldavan;

import android.app.AlertDialog;
import android.view.View;

/**
 * Dismisses the dialog, then runs the region check again.
 */
public final class DismissAndRetryClickListener implements View.OnClickListener {

    public final MainActivity.UpdateCheckTask parent;
    public final AlertDialog dialog;

    public DismissAndRetryClickListener(MainActivity.UpdateCheckTask updateCheckTask, AlertDialog alertDialog) {
        this.parent = updateCheckTask;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        // The dialog closes before checkRegion() runs, so whatever that call starts happens after
        // this dialog is gone.
        dialog.dismiss();
        parent.mainActivity.checkRegion();
    }
}
