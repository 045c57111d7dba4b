/*
 * On click, passes the current item's video to the player's download routine with 1 and empty
 * package and label strings, unlike the app-specific share listeners, which supply both strings.
 */
package app.player.controls;

import android.view.View;

import com.daldavan.PlayerWatchUI.ActivityCinemaShortPlayer;

public final class ShareChooserListener implements View.OnClickListener {
    public final ActivityCinemaShortPlayer player;

    public ShareChooserListener(ActivityCinemaShortPlayer shortPlayer) {
        this.player = shortPlayer;
    }

    @Override
    public final void onClick(View view) {
        player.startDownload(player.movies.get(player.currentPosition).getVideo(), 1, "", "");
    }
}
