/*
 * Toggles playback of the player's video view on click and fades the play icon to match: the icon
 * turns opaque on pause and transparent on start.
 */
package app.player.controls;

import android.view.View;
import android.widget.ImageView;

import com.daldavan.PlayerWatchUI.ActivityCinemaShortPlayer;

public final class PlayPauseToggleListener implements View.OnClickListener {
    public final ActivityCinemaShortPlayer player;
    public final ImageView playIcon;

    public PlayPauseToggleListener(ActivityCinemaShortPlayer shortPlayer, ImageView imageView) {
        this.player = shortPlayer;
        this.playIcon = imageView;
    }

    @Override
    public final void onClick(View view) {
        // Branches on the video view's own playing state, not on a separate flag.
        if (this.player.videoView.isPlaying()) {
            this.playIcon.animate().alpha(1.0f).start();
            this.player.videoView.pause();
            return;
        }
        this.playIcon.animate().alpha(0.0f).start();
        this.player.videoView.start();
    }
}
