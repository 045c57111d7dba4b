package app.player.controls;

import android.media.MediaPlayer;

import com.daldavan.PlayerWatchUI.ActivityCinemaShortPlayer;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final ActivityCinemaShortPlayer player;

    public PreparedListener(ActivityCinemaShortPlayer player2) {
        this.player = player2;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        try {
            // Hides the spinner once the media is prepared (8 is View.GONE). Failures are only
            // logged.
            this.player.progressBar.setVisibility(8);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
