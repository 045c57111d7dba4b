package app.player.controls;

import android.view.View;
import android.widget.Toast;

import com.daldavan.PlayerWatchUI.ActivityCinemaShortPlayer;

public final class InstagramShareListener implements View.OnClickListener {
    public final ActivityCinemaShortPlayer player;

    public InstagramShareListener(ActivityCinemaShortPlayer player2) {
        this.player = player2;
    }

    @Override
    public final void onClick(View view) {
        ActivityCinemaShortPlayer player2 = this.player;
        // Shares the current video to Instagram only if that package is installed. Otherwise a
        // short toast asks the user to install it.
        if (ActivityCinemaShortPlayer.isAppInstalled(player2, "com.instagram.android", player2.activity)) {
            ActivityCinemaShortPlayer player3 = this.player;
            player3.startDownload(player3.movies.get(player3.currentPosition).getVideo(), 1, "com.instagram.android", "Instagram");
            return;
        }
        Toast.makeText(this.player.getApplicationContext(), "Please Install Instagram", 0).show();
    }
}
