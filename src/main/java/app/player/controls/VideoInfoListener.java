/*
 * Reacts to any info event by storing the reporting MediaPlayer in a shared array, turning on
 * looping, fading the thumbnail out over 200 ms and hiding the spinner.
 */
package app.player.controls;

import android.media.MediaPlayer;
import android.view.View;

import com.daldavan.PlayerWatchUI.ActivityCinemaShortPlayer;

public final class VideoInfoListener implements MediaPlayer.OnInfoListener {
    public final MediaPlayer[] players;
    public final ActivityCinemaShortPlayer player;

    public VideoInfoListener(ActivityCinemaShortPlayer shortPlayer, MediaPlayer[] mediaPlayers) {
        this.player = shortPlayer;
        this.players = mediaPlayers;
    }

    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        // Slot 0 must exist; whoever supplied the array can read the player from it afterwards.
        this.players[0] = mediaPlayer;
        mediaPlayer.setLooping(true);
        this.player.thumbView.animate().alpha(0.0f).setDuration(200).start();
        try {
            this.player.progressBar.setVisibility(View.GONE);
            // Both paths return false, reporting the event as not handled.
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
