/*
 * On click, passes the current item's video to the player's download routine with 0 and empty
 * package and label strings; every other share listener here passes 1.
 */
package app.player.controls;

import android.view.View;

import com.daldavan.PlayerWatchUI.ActivityCinemaShortPlayer;

public final class ShareDefaultListener implements View.OnClickListener {
    public final ActivityCinemaShortPlayer player;

    public ShareDefaultListener(ActivityCinemaShortPlayer shortPlayer) {
        this.player = shortPlayer;
    }

    @Override
    public final void onClick(View view) {
        player.startDownload(player.movies.get(player.currentPosition).getVideo(), 0, "", "");
    }
}
