/*
 * Dialog button handler that opens the system developer-options settings through the self field of
 * MainActivity and then finishes MainActivity.
 */
package dialog;

import android.content.DialogInterface;
import android.content.Intent;

import com.daldavan.MainActivity;

public final class MainDevSettingsListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public MainDevSettingsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.self.startActivity(new Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS"));
        // Unlike the Home and Video handlers, this one closes the activity, so returning from
        // settings does not land back on it.
        activity.finish();
    }
}
