package app.player.controls;

import android.view.View;

import com.daldavan.PlayerWatchUI.ActivityCinemaShortPlayer;

public final class ShareChooserListener implements View.OnClickListener {
    public final ActivityCinemaShortPlayer player;

    public ShareChooserListener(ActivityCinemaShortPlayer player2) {
        this.player = player2;
    }

    @Override
    public final void onClick(View view) {
        ActivityCinemaShortPlayer player2 = this.player;
        // Same call with mode 1 and no package; the app-specific buttons pass their package and
        // label instead.
        player2.startDownload(player2.movies.get(player2.currentPosition).getVideo(), 1, "", "");
    }
}
