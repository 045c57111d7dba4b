package app.player.controls;

import android.view.View;

import com.daldavan.PlayerWatchUI.ActivityCinemaShortPlayer;

public final class ShareDefaultListener implements View.OnClickListener {
    public final ActivityCinemaShortPlayer player;

    public ShareDefaultListener(ActivityCinemaShortPlayer player2) {
        this.player = player2;
    }

    @Override
    public final void onClick(View view) {
        ActivityCinemaShortPlayer player2 = this.player;
        // Starts the download of the current video with mode 0 and an empty package and label.
        player2.startDownload(player2.movies.get(player2.currentPosition).getVideo(), 0, "", "");
    }
}
