/*
 * Dialog button listener that hides the shared progress indicator through AppSessionManager, then
 * dismisses the clicked dialog.
 */
package com.daldavan;

import android.content.DialogInterface;

import session.AppSessionManager;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AppSessionManager.hideProgress();
        dialogInterface.dismiss();
    }
}
