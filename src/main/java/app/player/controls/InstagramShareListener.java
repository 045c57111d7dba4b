/*
 * Handles a click by sharing the current video through the Instagram app, or by showing a toast
 * asking the user to install that app when its package is absent.
 */
package app.player.controls;

import android.view.View;
import android.widget.Toast;

import com.daldavan.PlayerWatchUI.ActivityCinemaShortPlayer;

public final class InstagramShareListener implements View.OnClickListener {
    public final ActivityCinemaShortPlayer player;

    public InstagramShareListener(ActivityCinemaShortPlayer shortPlayer) {
        this.player = shortPlayer;
    }

    @Override
    public final void onClick(View view) {
        if (ActivityCinemaShortPlayer.isAppInstalled(player, "com.instagram.android", player.activity)) {
            // Looks up the video at the player's current index, which must be in range.
            player.startDownload(player.movies.get(player.currentPosition).getVideo(), 1, "com.instagram.android", "Instagram");
            return;
        }
        Toast.makeText(this.player.getApplicationContext(), "Please Install Instagram", Toast.LENGTH_SHORT).show();
    }
}
