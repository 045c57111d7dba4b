/*
 * Dialog button handler that opens the system developer-options settings screen. It launches that
 * screen through the activity field of the HomeActivity it holds.
 */
package dialog;

import android.content.DialogInterface;
import android.content.Intent;

import com.daldavan.HomeActivity;

public final class DevSettingsDialogListener implements DialogInterface.OnClickListener {

    public final HomeActivity activity;

    public DevSettingsDialogListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog is not dismissed here and HomeActivity is not finished, so returning from
        // settings comes back to it.
        activity.activity.startActivity(new Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS"));
    }
}
