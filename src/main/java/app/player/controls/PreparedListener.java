/*
 * Listens for a MediaPlayer finishing preparation and hides the short player's progress spinner.
 */
package app.player.controls;

import android.media.MediaPlayer;
import android.view.View;

import com.daldavan.PlayerWatchUI.ActivityCinemaShortPlayer;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final ActivityCinemaShortPlayer player;

    public PreparedListener(ActivityCinemaShortPlayer shortPlayer) {
        this.player = shortPlayer;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        try {
            // Hides the spinner once the media is prepared. Failures are only logged.
            this.player.progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            // The stack trace is printed and the callback returns normally, so an exception from
            // the spinner never leaves this method.
            e.printStackTrace();
        }
    }
}
