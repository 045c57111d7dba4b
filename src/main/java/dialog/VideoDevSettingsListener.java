/*
 * Dialog button handler that opens the system developer-options settings from the activity field
 * of VideoDetailsActivity.
 */
package dialog;

import android.content.DialogInterface;
import android.content.Intent;

import com.daldavan.VideoDetailsActivity;

public final class VideoDevSettingsListener implements DialogInterface.OnClickListener{

    public final VideoDetailsActivity activity;

    public VideoDevSettingsListener(VideoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // VideoDetailsActivity is not finished and the dialog is not dismissed here, so returning
        // from settings comes back to that screen.
        activity.activity.startActivity(new Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS"));
    }
}
